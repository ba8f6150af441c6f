/*
 * Sets up the photo step for the receiving driver. On construction it builds the vehicle-condition
 * form, works out the per-job photo directory, creates it, and preloads the form's photo map with
 * the newest non-empty file for each photo type found there. setup02View must then be called with
 * the fragment's view to create the slots, hand their views to the camera helper and show the
 * stored photos. onActivityResult routes camera results to the helper and rereads the directory
 * after a success, and onInteraction_getPhotoPaths reports the form's photo paths to callers.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.graphicalVals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.F22_VehCond.file.LocalFilesCacheHelper;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s02.graphicalVals.sub.file.LocalPathPhoto_Man;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.VehCond_Form;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_CameraTakePictureHelper;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.interactions.SlotsInteractions_ClearClick;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import java.io.File;
import java.util.HashMap;

public class S02_GraphicalVals {
    private VehCond_Form vehCondForm;
    private Vehcond_CameraTakePictureHelper cameraTakePictureHelper;
    private LocalFilesCacheHelper localFilesCacheHelper;
    private Fragment fragment;
    private StandardJobParams standardJobParams;

    /**
     * Fixed to the receiving driver, so the directory, the cache and the camera helper all use
     * this one person type.
     */
    private Mf955_PersonTypeAcronym personType = Mf955_PersonTypeAcronym.recv_driver;
    private LocalPathPhoto_Man pathMan = new LocalPathPhoto_Man();



    /**
     * The whole data-side setup runs here, before any view exists, so setup02View can rely on the
     * form, the cache helper and the camera helper being ready.
     */
    public S02_GraphicalVals(Fragment fragment, StandardJobParams standardJobParams) {
        this.fragment = fragment;
        this.standardJobParams = standardJobParams;

        setup01Ui();
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    private void setup01Ui() {
        this.vehCondForm = new VehCond_Form();

        // This map is shared with the camera helper below and filled from the directory further
        // down, so both see the same photos.
        PhotosPerForm photosPerForm = vehCondForm
                .getAccessToData()
                .getAccessTo()
                .photosPerForm;

        // Built from the job id, the received time and the person type, so each job and person
        // gets its own folder.
        String dirPath = pathMan.uri().getPhotosDirPath_ByPerson(this.standardJobParams.job_id,
                this.standardJobParams.receieved_Time,
                personType);

        this.cameraTakePictureHelper = new Vehcond_CameraTakePictureHelper(fragment,
                photosPerForm,
                dirPath,
                this.standardJobParams.job_id,
                personType);

        this.localFilesCacheHelper = new LocalFilesCacheHelper(this.personType, dirPath);

        // The cache and the map are filled only when the directory call reports true; otherwise
        // the form starts with no photos.
        if (this.pathMan.createDir_Simple(dirPath)) {
            this.localFilesCacheHelper.filesCache().readPhotoFileNamesFromDir();
            // The photo that a slot shows from the directory (left before a reopen) is sent too.
            for (Form955_PhotoTypeEnum fpte : Form955_PhotoTypeEnum.values()) {
                // The picker chooses, among all cached names, the one for this photo type, and can
                // return null when none matches.
                String fileName = this.localFilesCacheHelper.latestFilePicker().pick(this.localFilesCacheHelper.filesCache().getFileNames(), fpte);
                // String.valueOf turns a null name into the text "null", so the File can be built
                // before the null check without throwing.
                File file = new File(dirPath, String.valueOf(fileName));
                // File.length() is 0 both for a missing file and for an empty one, so neither kind
                // enters the map.
                if (fileName != null && file.length() != 0) {
                    photosPerForm.photoFiles.put(fpte, new Photo_File_Funcs.FileAndFilePath(new FilePathParts_Var02(fileName, "", dirPath), file));
                }
            }
        }
    }



    /**
     * Order matters here: slots are created only after setupUi_onViewCreated, and the camera
     * helper gets the slot views only once they exist.
     */
    public void setup02View(View view) {
        this.vehCondForm.setupUi_onViewCreated(new Photoslots_Ui.OuterAppContext(this.fragment.getContext(), this.fragment.getActivity()),
                new Photoslots_Ui.OuterContextLocalFiles(this.localFilesCacheHelper.filesCache(), this.localFilesCacheHelper.latestFilePicker()),
                this.cameraTakePictureHelper);

        this.vehCondForm.ui().createSlots_onViewCreated(view);

        this.cameraTakePictureHelper.setSlotsUiEls(this.vehCondForm.getUiEls());

        // An empty key map is passed, so the interactions start with no downloaded image keys.
        HashMap<String, String> s3DownloadedImageKeys = new HashMap<>();

        this.vehCondForm
                .getPhotoslotsUi()
                .getUiInteractions()
                .setupUiInteractions(s3DownloadedImageKeys, new SlotsInteractions_ClearClick.PhotoWasClearedCallback() {
                    // Clearing a slot needs no extra action at this level.
                    @Override
                    public void photoWasCleared(Form955_PhotoTypeEnum fpte) { }
                });

        // Photos already in the directory show in their slots.
        this.vehCondForm.getActHigh().displaySlotPreviewsFromDir();
    }





    ////////////////////////////////////////////////////////////////////////////////////////
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees every result, including failed or cancelled ones, before the cache
        // refresh below.
        this.cameraTakePictureHelper.onActivityResult_CameraResult(requestCode, resultCode, data);


        // The cache is cleared and reread so a new photo shows up. This
        // runs for any request code, after the camera helper has handled the result.
        if (resultCode == Activity.RESULT_OK) {
            this.localFilesCacheHelper.filesCache().resetFilesCache();
            this.localFilesCacheHelper.filesCache().readPhotoFileNamesFromDir();
        }
    }



    /**
     * Delegates to the form's data-gather helper; S02_SysComm exposes this result through the
     * outbound interface.
     */
    public VehCond_PhotoLocalPaths onInteraction_getPhotoPaths() {
        return this.vehCondForm
                .getDataGatherHelper()
                .getPhotoProperPaths();
    }
}
