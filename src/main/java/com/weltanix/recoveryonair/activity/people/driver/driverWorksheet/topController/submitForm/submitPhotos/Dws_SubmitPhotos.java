/*
 * Uploads a driver worksheet job's locally stored vehicle photos to a per-job remote photo
 * directory. doSubmitUpload builds a Fragm2_2_Submitter from the stored contexts, user auth and
 * job id. It then sets the submitter's destination directory, API endpoint and network item tag,
 * and only after that starts uploadPhotos. The per-photo callback is empty, so callers get no
 * report of progress or completion.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.submitPhotos;

import android.content.Context;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.dataSubmitter.fragm.Fragm2_2_Submitter;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.submitForm.filePath.remote.Dws_FilePathGen;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper.PhotoWasUploadedCallback;

public class Dws_SubmitPhotos {
    /**
     * Both contexts, the auth values and the job parameters are only handed on to the submitter
     * and the path generator.
     */
    private Context applicationContext;
    private Context activityContext;
    private UserAuthVars userAuthVars;
    private StandardJobParams standardJobParams;


    public Dws_SubmitPhotos(Context applicationContext, Context activityContext, UserAuthVars userAuthVars, StandardJobParams standardJobParams) {
        this.applicationContext = applicationContext;
        this.activityContext = activityContext;
        this.userAuthVars = userAuthVars;
        this.standardJobParams = standardJobParams;
    }


    /**
     * A new submitter is built on every call, so the upload settings below apply to this upload
     * only.
     */
    public void doSubmitUpload(VehCond_PhotoLocalPaths vehCond_photoLocalPaths) {
        Fragm2_2_Submitter fragm2_2_submitter = new Fragm2_2_Submitter(applicationContext, activityContext, userAuthVars, standardJobParams.job_id);

        // set directory to upload to
        String photoDirUrl = new Dws_FilePathGen(standardJobParams.job_id, standardJobParams.receieved_Time).dir_Full_Photo1();

        // The three setupUploadParams calls all configure the same submitter instance and all run
        // before uploadPhotos below.
        fragm2_2_submitter.setupUploadParams()
                .set_S3_destDir(photoDirUrl);

        fragm2_2_submitter.setupUploadParams()
                .set_Api_actionEndpoint("driver/form/driverWorksheet/dWorksheet_submit_uploadable_items.php");

        fragm2_2_submitter.setupUploadParams()
                .set_NetworkItemTagName("Submit Driver Worksheet Photos");

        // do upload
        fragm2_2_submitter.uploadPhotos("", vehCond_photoLocalPaths, new PhotoWasUploadedCallback() {

            // Nothing happens when a photo finishes uploading, so callers of doSubmitUpload learn
            // nothing about success or failure.
            @Override
            public void photoWasUploadedCallback(Form955_PhotoTypeEnum fpte) {

            }
        });
    }

}
