package com.weltanix.recoveryonair.activity.met_form_955.data.io.dataSubmitter.fragm;

import android.content.Context;

import com.google.gson.Gson;
import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.uploadableItem.UploadableItemStruct;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper.PhotoWasUploadedCallback;
import com.weltanix.recoveryonair.framework.codeFlow.promise.my.retP.sub.RetPromiseResultCallback;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_UtilMap;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FPathSrcAndDst_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;
import com.weltanix.recoveryonair.tech.by_nature.ui.form.f1.component.photos.man.submit.filePath.FilePath_Convert_SrcToSrcDst;
import com.weltanix.recoveryonair.tech.by_nature.ui.form.f1.component.photos.man.submit.filePath.FilePath_Convert_ToUploadableItems;
import com.weltanix.recoveryonair.tech.by_nature.ui.form.f1.component.photos.man.submit.remove.RemovePhotosFromS3;
import com.weltanix.recoveryonair.tech.by_nature.ui.form.f1.component.photos.remote.upload.FormPhotos_Upload_1_Multiple;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads a photo step's photos to S3 and, once all are up, reports their S3 keys to the API
 * endpoint through the request queue. Set the upload params before uploadPhotos.
 */
public class Fragm2_2_Submitter {
    private Context applicationContext;
    private Context activityContext;
    private UserAuthVars userAuthVars;
    private String jobId;
    private UploadParams uploadParams = new UploadParams();

    public Fragm2_2_Submitter(Context applicationContext, Context activityContext, UserAuthVars userAuthVars, String jobId) {
        this.applicationContext = applicationContext;
        this.activityContext = activityContext;
        this.userAuthVars = userAuthVars;
        this.jobId = jobId;
    }

    /**
     * The same params object on every call.
     */
    public UploadParams setupUploadParams() {
        return uploadParams;
    }

    /**
     * Each photo goes to {S3 dest dir}/{its file name}. When the uploads end, the callback hears
     * of each uploaded type and the endpoint gets one item per uploaded photo. If an upload fails,
     * the end never comes (FormPhotos_Upload_1_Multiple), so nothing is reported.
     */
    public void uploadPhotos(final String personAcronym, Map<Form955_PhotoTypeEnum, FilePathParts_Var02> photos, final PhotoWasUploadedCallback photoWasUploadedCallback) {
        if (photos == null || photos.isEmpty()) return;

        final Map<Object, FPathSrcAndDst_Var01> srcDst = FilePath_Convert_SrcToSrcDst.convTo_SrcDst_Multiple(uploadParams.s3_destDir, photos);
        new FormPhotos_Upload_1_Multiple(applicationContext, activityContext).uploadMultipleToStorage(srcDst)
                .then(new RetPromiseResultCallback<FormPhotos_Upload_1_Multiple.FilesWereUploadedResult>() {
                    @Override
                    public void onResultReady(FormPhotos_Upload_1_Multiple.FilesWereUploadedResult result) {
                        Map<Object, FPathSrcAndDst_Var01> uploaded = new HashMap<>();
                        for (Object mark : result.fileIds) {
                            photoWasUploadedCallback.photoWasUploadedCallback((Form955_PhotoTypeEnum) mark);
                            uploaded.put(mark, srcDst.get(mark));
                        }
                        sendUploadedItems(personAcronym, FilePath_Convert_ToUploadableItems.convTo_UploadableItems(
                                FPathSrcAndDst_UtilMap.extract_MapOfDst(uploaded)));
                    }
                });
    }

    /**
     * Keys are local paths, values S3 keys; each object is deleted from S3, then its local file.
     */
    public void removePhotos(Map<String, String> photosKeys) {
        if (!photosKeys.isEmpty())
            RemovePhotosFromS3.removePhotos(photosKeys);
    }

    private void sendUploadedItems(String personAcronym, List<UploadableItemStruct> items) {
        UrlHelper req = new UrlHelper();
        req.setUrl(uploadParams.api_actionEndpoint);
        req.addArg("person_acronym", personAcronym);
        // Each item is {itemType: "photo", itemSubtype: <photo type>, uri: <S3 key>}.
        req.addArg("uploadable_items_json", new Gson().toJson(items));
        this.userAuthVars.outer.putIntoUrlArgs(req);
        req.addArg("job_id", jobId);
        req.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());

        TaskTags taskTags = new TaskTags();
        taskTags.put("nameHuman", uploadParams.networkItemTagName);

        TaskPackage pack = new TaskPackage();
        pack.request = req;
        pack.taskTags = taskTags;
        // No callback: the reply is not read.
        pack.taskMeta.doNotReattemptOnError = true;

        // The application context: the uploads may end after the screen is gone.
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(applicationContext, pack);
    }

    public static class UploadParams {
        private String s3_destDir;
        private String api_actionEndpoint;
        private String networkItemTagName;

        public void set_S3_destDir(String s3_destDir) {
            this.s3_destDir = s3_destDir;
        }

        public void set_Api_actionEndpoint(String api_actionEndpoint) {
            this.api_actionEndpoint = api_actionEndpoint;
        }

        public void set_NetworkItemTagName(String networkItemTagName) {
            this.networkItemTagName = networkItemTagName;
        }
    }
}
