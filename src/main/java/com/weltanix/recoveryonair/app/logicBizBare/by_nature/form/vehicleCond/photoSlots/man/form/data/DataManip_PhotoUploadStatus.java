/*
 * Records which photo types count as uploaded, writing into the same list object the given
 * PhotosPerForm holds, so both see each change.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;

import java.util.List;

public class DataManip_PhotoUploadStatus {
    private List<Form955_PhotoTypeEnum> photosThatWereAlreadyUploaded;

    public DataManip_PhotoUploadStatus(PhotosPerForm photosPerForm) {
        this.photosThatWereAlreadyUploaded = photosPerForm.photosThatWereAlreadyUploaded;
    }

    public void setPhotoWasUploaded(Form955_PhotoTypeEnum fpte) {
        // The guard keeps each photo type in the list at most once.
        if (photosThatWereAlreadyUploaded.contains(fpte)) return;

        photosThatWereAlreadyUploaded.add(fpte);
    }
}
