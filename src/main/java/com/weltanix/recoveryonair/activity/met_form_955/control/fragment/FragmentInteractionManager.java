/*
 * Handles what happens when a Met Form 955 screen is submitted: it copies the screen's input into
 * the shared MetForm955ModelCompound, and for the current step saves it to disk and sends it to
 * the server through FragmentInteraction_Sub, then moves to the next or previous screen. The three
 * submit variants differ in extra work: the 2_2 variant also uploads and cleans up photos, and the
 * signature variant also uploads the signer's image and resends the step once that upload
 * finishes. The form model and local disk model are the caller's own instances, so changes made
 * here, including those from upload callbacks, show up for every other holder.
 */
package com.weltanix.recoveryonair.activity.met_form_955.control.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.weltanix.recoveryonair.activity.common.vars.UserAuthVars;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.dataSubmitter.fragm.Fragm2_2_Submitter;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.s3Remote.Form955_FilePath_Remote;
import com.weltanix.recoveryonair.activity.met_form_955.data.localState.localDisk.Mf955_LocalDisk_Model_Compound;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.MetForm955ModelCompound;
import com.weltanix.recoveryonair.activity.met_form_955.model.ModelPartInterface;
import com.weltanix.recoveryonair.activity.met_form_955.model.ModelPartInterface_WithSig;
import com.weltanix.recoveryonair.activity.met_form_955.sub.signature.upload.Form955_Signature_Upload;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper.PhotoWasUploadedCallback;
import com.weltanix.recoveryonair.app.tech.by_nature_typed.data.form.upload.files.low.FormUploader_File;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var01.FileAndDir_Var01;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.util.Map;

public class FragmentInteractionManager {

    private Context applicationContext;
    private Context activityContext;


    private FragmentManager supportFragmentManager;

    /**
     * Opens the following screen when navigation goes forward.
     */
    private Fragment_Goto_Manager fragment_Goto_Manager;

    private UserAuthVars userAuthVars;
    private StandardJobParams standardJobParams;




    private MetForm955ModelCompound metFormModel;
    private FragmentInteraction_Sub fragmentInteraction_Sub;

    /**
     * Local-disk record of the form; its signature entry for a step is marked deleted once that
     * step's signature has uploaded.
     */
    private Mf955_LocalDisk_Model_Compound localDiskModel;

    /**
     * Uploads signature images and maps a local signature path to its remote destination path.
     */
    private Form955_Signature_Upload signatureUpload;

    /**
     * fragmentActivity is not kept here; it is only handed on to the FragmentInteraction_Sub built
     * below, which works on the same model instance.
     */
    public FragmentInteractionManager(Context applicationContext, Context activityContext, FragmentActivity fragmentActivity, FragmentManager supportFragmentManager
            , Fragment_Goto_Manager fragment_Goto_Manager, UserAuthVars userAuthVars
            , StandardJobParams standardJobParams ,JobFull job_record, MetForm955ModelCompound metFormModel, Mf955_LocalDisk_Model_Compound localDiskModel
    ) {

        this.applicationContext = applicationContext;
        this.activityContext = activityContext;

        this.supportFragmentManager = supportFragmentManager;
        this.fragment_Goto_Manager = fragment_Goto_Manager;

        this.userAuthVars = userAuthVars;
        this.standardJobParams = standardJobParams;



        this.metFormModel = metFormModel;

        this.fragmentInteraction_Sub = new FragmentInteraction_Sub(applicationContext, activityContext, fragmentActivity, supportFragmentManager, userAuthVars, job_record, metFormModel);

        this.metFormModel = metFormModel;
        this.localDiskModel = localDiskModel;

        this.signatureUpload = new Form955_Signature_Upload(applicationContext, activityContext, standardJobParams);
    }

    /**
     * Photo-step submit. photosByType holds the photos to upload; photoPaths holds local photo
     * paths keyed by full path, and whatever is left in it after the uploaded ones are removed
     * gets deleted from disk. Navigation happens whether or not isCurrent is true.
     */
    public void onFragmentInteraction_Frag_2_2(
        Form955_Step_Enum stepIdStr, Mf955_PersonTypeAcronym acronym, Map<Form955_PhotoTypeEnum, FilePathParts_Var02> photosByType, Map<String, String> photoPaths
        ,
        ModelPartInterface becomeCurrentModel
        , boolean isCurrent, PhotoWasUploadedCallback photoWasUploadedCallback

        ,
        FragmentNavDirection navDirection
    ) {

        // A fresh submitter per call, bound to this job and configured below before any upload
        // starts.
        Fragm2_2_Submitter fragmentSubmitter = new Fragm2_2_Submitter(this.applicationContext, this.activityContext, this.userAuthVars, this.standardJobParams.job_id);

        // -- setup the values we used for upload parameters configuration --
        Form955_FilePath_Remote filePathRemote = new Form955_FilePath_Remote(this.standardJobParams.job_id, this.standardJobParams.receieved_Time);
        // Photos go under the remote photo directory derived from the job id and received time.
        fragmentSubmitter.setupUploadParams().set_S3_destDir(filePathRemote.dir_Photo());
        fragmentSubmitter.setupUploadParams().set_Api_actionEndpoint("job/form/met_form_955/form955_submit_uploadable_items.php");

        fragmentSubmitter.setupUploadParams().set_NetworkItemTagName("Submit Met Form 955 Photos");

        // -- ensure we make the right current item model instance --
        this.metFormModel.getObject_ByStep(stepIdStr).setFromModel(becomeCurrentModel);

        // Only the current step is saved and uploaded; for other steps only the model is updated
        // before navigating.
        if (isCurrent == true) {

            // -- save values locally --
            this.fragmentInteraction_Sub.saveStepValues_Locally(stepIdStr);

            // -- remove all photo paths that will be uploaded from the photoPath_Map_forDiskCleanup --
            for (FilePathParts_Var02 uploadPathParts : photosByType.values())
            {
                // Must run before removePhotos, or a photo that is being uploaded would be
                // deleted. Example: with paths A, B and C where A is queued for upload, only B and
                // C are deleted.
                photoPaths.remove(uploadPathParts.getFileFullPath());
            }

            // -- send values to server / upload photos to S3 under remote paths derived from photoType ---
            fragmentSubmitter.uploadPhotos(acronym.toString(), photosByType, photoWasUploadedCallback);


            // -- delete the photos that haven't been uploaded --
            fragmentSubmitter.removePhotos(photoPaths);
        }

        this.navigateBetweenFragmentsFurther(stepIdStr, navDirection);
    }

    /**
     * Shortcut for a forward submit: always navigates to the next screen.
     */
    public void onFragmentInteraction_Var1(
            Form955_Step_Enum stepIdStr, ModelPartInterface modelInputData, boolean isCurrent
    ) {

        this.onFragmentInteraction_Var02(stepIdStr, modelInputData, isCurrent, true);
    }

    /**
     * Plain submit. isNext true goes to the next screen and false pops the back stack; this entry
     * point has no way to stay on the screen.
     */
    public void onFragmentInteraction_Var02(
            Form955_Step_Enum step_id_str, ModelPartInterface modelInputData, boolean isCurrent
            , boolean isNext
    ) {

        // -- save the input data from this fragment's input fields into the matching part of the form model --
        this.metFormModel.getObject_ByStep(step_id_str).setFromModel(modelInputData);

        // -- Steps that are Current... --
        if (isCurrent == true) {

            this.fragmentInteraction_Sub.saveStepValues_Locally(step_id_str);

            // Sent at normal priority; when the request completes, the callback in
            // FragmentInteraction_Sub marks the screen saved.
            this.fragmentInteraction_Sub.sendStepValues_ToServer_Normal(step_id_str, "Submit Met Form 955");
        }

        FragmentNavDirection navDirection = isNext==true ? FragmentNavDirection.next : FragmentNavDirection.previous;
        this.navigateBetweenFragmentsFurther(step_id_str, navDirection);
    }

    /**
     * Submit for screens with a signature. When isCurrent is true, modelInputData must be a
     * ModelPartInterface_WithSig, or the cast below throws ClassCastException. Navigation runs
     * right away and does not wait for the signature upload.
     */
    public void onFragmentInteraction_Var03_Sig(
            final Form955_Step_Enum step_id_str, ModelPartInterface modelInputData, boolean isCurrent
            , FragmentNavDirection navDirection
    ) {

        // -- save the input data from this fragment's input fields into the matching part of the form model --
        this.metFormModel.getObject_ByStep(step_id_str).setFromModel(modelInputData);

        // -- Steps that are Current... --
        if (isCurrent == true) {

            this.fragmentInteraction_Sub.saveStepValues_Locally(step_id_str);

            this.fragmentInteraction_Sub.sendStepValues_ToServer_Normal(step_id_str, "Submit Met Form 955");

            // -- Signature stuff: upload signatures, in an independent way --
            {
                ModelPartInterface_WithSig modelData_WithSig = (ModelPartInterface_WithSig) modelInputData;
                final String pathToSignature = modelData_WithSig.getPersonSignatureUri();
                // With no captured signature nothing is uploaded, and the step values sent above
                // carry no remote signature path.
                if (pathToSignature != null)
                {
                    this.signatureUpload.uploadSignature(
                        pathToSignature
                        , new FormUploader_File.FileUploadedCallback() {
                            @Override
                            public void onFileUploaded(Object requestHandle) {

                                // -- set the (uploaded) path (based on remote path) --
                                FileAndDir_Var01 pathParts_Dest = FragmentInteractionManager.this.signatureUpload.convert_SignaturePath_SourceToDest(pathToSignature).filePathDest;
                                // The remote path is derived again from the local path;
                                // requestHandle is not used.
                                String pathToCurrentUploadedSign = pathParts_Dest.getFileFullPath();

                                // -- set the uploaded path on the model. Access the model via the model's insight_access object --
                                FragmentInteractionManager.this.metFormModel.insightAccess.setSignatureUri_ByStep(step_id_str, pathToCurrentUploadedSign);

                                // -- mark the local signature as deleted --
                                FragmentInteractionManager.this.localDiskModel.sig().getBy_StepId(step_id_str).setDeleted(true);

                                // -- update the Form with the position of the signature since we completed signature upload --
                                FragmentInteractionManager.this.fragmentInteraction_Sub.sendStepValues_ToServer_Low(step_id_str, true, "Submit Met Form 955");
                            }
                        }
                    );
                }
            }

        }

        this.navigateBetweenFragmentsFurther(step_id_str, navDirection);
    }

    /**
     * next maps the step to its screen and replaces the content with the screen after it; previous
     * pops the last back-stack entry. unknown and dontNav have no case, so nothing happens for
     * them.
     */
    private void navigateBetweenFragmentsFurther(Form955_Step_Enum step_id_str, FragmentNavDirection navDirection)
    {
        // -- Goto next step fragment or back to prev step fragment --
        switch (navDirection)
        {
            case next:
                // Example: step s1_veh_detail maps to screen s1_veh_detail, whose next screen is
                // s2_veh_cond.
                Form955FragmentIdEnum currentFragmentIdStr = Form955FragmentIdEnum.convStepIdStr_To_FragmentIdStr(step_id_str);

                // With false, the print screen yields null instead of an exception.
                Form955FragmentIdEnum nextFragmentIdStr = Form955FragmentIdEnum.getNext(currentFragmentIdStr, false);

                this.fragment_Goto_Manager.gotoFragment_ViaReplace(nextFragmentIdStr);
                break;

            case previous:
                this.supportFragmentManager.popBackStack();
                break;
        }
    }
}
