/*
 * Starts an upload for every source/destination pair and at once hands back a promise for the
 * combined result. Each map key is registered as a marker on a loop promise, and then its upload
 * starts. The per-file callback reports the uploaded file's mark as a success. When the loop
 * promise signals its end, its success list is wrapped in a result and delivered through the
 * returned promise, so callers learn which marks succeeded only by listening on that promise.
 */
package com.weltanix.recoveryonair.tech.by_nature.ui.form.f1.component.photos.remote.upload;

import android.content.Context;

import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.avoidDuplicates.appStateAware.FormUploader_File_AppStateAware;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.low.FormUploader_File;
import com.weltanix.recoveryonair.framework.codeFlow.promise.my.loop.LoopPromiseCallback;
import com.weltanix.recoveryonair.framework.codeFlow.promise.my.loop.MyLoopPromise;
import com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.MyRetPromise;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;

import java.util.List;
import java.util.Map;

public class FormPhotos_Upload_1_Multiple {

    /**
     * Carries the marks that the loop promise collected as successful uploads.
     */
    public class FilesWereUploadedResult{
        public List<Object> fileIds;
        public FilesWereUploadedResult(List<Object> fileIds) {
            this.fileIds = fileIds;
        }
    }
    public class FilesUploadedResPromise
            extends MyRetPromise<FilesWereUploadedResult>{}

    private FormUploader_File_AppStateAware fileUploader;
    //  Init
    public FormPhotos_Upload_1_Multiple(Context appCtx, Context actCtx) {
        //  Init file uploader
        fileUploader = new FormUploader_File_AppStateAware(appCtx,actCtx);
    }

    public FilesUploadedResPromise uploadMultipleToStorage(Map<Object,FPathSrcAndDst_Var01> filesToUpload){
        final FilesUploadedResPromise toReturnTh = new FilesUploadedResPromise();
        final MyLoopPromise loopProm = new MyLoopPromise();
        // The end handler is attached before any marker is registered or upload started, so it is
        // already in place when the first upload reports back.
        loopProm.loopEnded(new LoopPromiseCallback() {
            @Override
            public void event(List<Object> successItems) {
                //  Loop ended, we should return the result to our caller
                toReturnTh.resultOriginator().resultIsReady(new FilesWereUploadedResult(successItems));
            }
        });
        //  Process the queue
        for (Map.Entry<Object,FPathSrcAndDst_Var01> markedFile: filesToUpload.entrySet()) {
            Object mark = markedFile.getKey();
            FPathSrcAndDst_Var01 fSrcDst = markedFile.getValue();
            fSrcDst.filePathDest.getFileFullPath();
            //  Prepare upload & call back
            final FormUploader_File.FileUploadedCallback fileUploadHandler = new FormUploader_File.FileUploadedCallback() {
                @Override
                public void onFileUploaded(Object fileMark) {
                    //  Report task completion
                    loopProm.registerEvent_Success(fileMark);
                }
            };
            //  Mark the file to wait for
            loopProm.registerMarker(mark);
            // The marker is registered just before this call, so a completion that reports quickly
            // still finds its mark already registered on the loop promise.
            fileUploader.uploadFile(mark,fSrcDst,fileUploadHandler);
        }
        return toReturnTh;
    }

}
