package com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.appStateAware;

import android.content.Context;

import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.FormUploader_File_AvoidDuplicates;

public class FormUploader_File_AppStateAware extends FormUploader_File_AvoidDuplicates {


    @Override
    protected void configurePre(){
        super.configurePre();
        setAntiDupList(GlobalInfo.appState.network.filesUpload.allKindOfFiles.antiDupList_ThreadSafe);
    }



    public FormUploader_File_AppStateAware(Context applicationContext, Context activityContext) {
        super(applicationContext, activityContext);
    }

}
