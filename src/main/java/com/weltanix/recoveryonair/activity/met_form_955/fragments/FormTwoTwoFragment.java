/*
 * Runs the vehicle-condition photo step of the form: onCreate builds a VehCond_Form and the
 * helpers around its PhotosPerForm, onViewCreated wires the photo slots and buttons, and saved
 * answers are restored from a per-job text file. onCreate must run before onViewCreated, because
 * the camera helper, the local file cache and the interaction helper it creates are used there.
 * One model object, taken from Form2_2_UiBasic, is held by the populate helper, the interaction
 * helper and the clear-photo callback, so edits from any of them land in one place. Camera results
 * refresh the local file cache, and upload notices mark a photo type as uploaded in the shared
 * photo data.
 */
package com.weltanix.recoveryonair.activity.met_form_955.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.Form955_Step_Enum;
import com.weltanix.recoveryonair.activity.met_form_955.control.fragment.FragmentNavDirection;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.Form2_2File;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo.Mf955_LocalPathPhoto_Man;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo.dir.Mf955_LocalPathPhotoDir_Create;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.path.fsLocal.photo.dir.Mf955_LocalPathPhotoDir_Uri;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.common.Mf955_PersonTypeAcronym;
import com.weltanix.recoveryonair.activity.met_form_955.data.type.photo.Form955_PhotoTypeEnum;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.F22_VehCond.file.LocalFilesCacheHelper;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.common.StandardJobParams;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_2_Pol_Photo;
import com.weltanix.recoveryonair.activity.met_form_955.ui.Form2_2_UiBasic;
import com.weltanix.recoveryonair.activity.met_form_955.ui.vehCond_F2_2.Vehcond_DataGatherPopulateModel;
import com.weltanix.recoveryonair.activity.met_form_955.ui.vehCond_F2_2.Vehcond_InteractionsTop;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.dtype.file.VehCond_PhotoLocalPaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.VehCond_Form;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.DataManip_PhotoUploadStatus;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotoTypeVsFilepaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotosPerForm;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper.PhotoWasUploadedCallback;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.helper2.Vehcond_CameraTakePictureHelper;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.interactions.SlotsInteractions_ClearClick;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the PhotoWasUploadedCallback for this step, and forwards each notice to the
 * upload-status helper.
 */
public class FormTwoTwoFragment extends Fragment implements PhotoWasUploadedCallback {

    private static final String TAG = FormTwoTwoFragment.class.getSimpleName();
    private Vehcond_DataGatherPopulateModel dataGatherPopulateModel;

    private OnFragment2_2InteractionListener interactionCallbackParent;

    private Form2_2_UiBasic formUiBasic = new Form2_2_UiBasic();

    /**
     * Field initialisers run in declaration order, so formUiBasic must stay declared above this
     * line or getModel would be called on null.
     */
    private Mf955Model_Step_2_2_Pol_Photo model = formUiBasic.getModel();

    /**
     * Stays false unless the three-argument factory set it. When true, it changes the title and
     * header, hides both next controls and restores from the s6_2 file instead of the s2_2 file.
     */
    private boolean isAdditionalStep;

    private StandardJobParams standardJobParams = new StandardJobParams();

    /**
     * Kept only when the fragment has no arguments; otherwise onCreate replaces it with whatever
     * fromString gives for the "personType" argument.
     */
    private Mf955_PersonTypeAcronym personType = Mf955_PersonTypeAcronym.recv_driver;

    private Mf955_LocalPathPhoto_Man pathMan = new Mf955_LocalPathPhoto_Man();
    private VehCond_Form vehCondForm;
    private LocalFilesCacheHelper localFilesCacheHelper;
    private Vehcond_CameraTakePictureHelper cameraTakePictureHelper;
    private Vehcond_InteractionsTop interactionsTop;
    private DataManip_PhotoUploadStatus dataManip_PhotoUploadStatus;

    /**
     * Stores only the job id and received time, so isAdditionalStep reads back as false in
     * onCreate.
     */
    public static FormTwoTwoFragment newInstance(StandardJobParams standardJobParams) {
        FormTwoTwoFragment fragment = new FormTwoTwoFragment();
        Bundle args = new Bundle();
        args.putString("job_id", standardJobParams.job_id);
        args.putString("receieved_Time", standardJobParams.receieved_Time);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keys must match the ones onCreate reads. The person type goes in as its toString form
     * and is parsed back with fromString.
     */
    public static FormTwoTwoFragment newInstance(StandardJobParams standardJobParams, boolean isAdditionalStep, Mf955_PersonTypeAcronym personType) {
        FormTwoTwoFragment fragment = new FormTwoTwoFragment();
        Bundle args = new Bundle();
        args.putString("job_id", standardJobParams.job_id);
        args.putString("receieved_Time", standardJobParams.receieved_Time);
        args.putString("personType", personType.toString());
        args.putBoolean("isAdditionalStep", isAdditionalStep);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            standardJobParams.job_id = getArguments().getString("job_id");
            standardJobParams.receieved_Time = getArguments().getString("receieved_Time");
            // The UI helper keeps its own copy of the job id and received time.
            formUiBasic.job_id = standardJobParams.job_id;
            formUiBasic.received_Time = standardJobParams.receieved_Time;

            String f2PersonTypeStr = getArguments().getString("personType");
            personType = Mf955_PersonTypeAcronym.fromString(f2PersonTypeStr);

            isAdditionalStep = getArguments().getBoolean("isAdditionalStep");
        }
        //region concrete bits for the VehCond domain
        vehCondForm = new VehCond_Form();
        // This single PhotosPerForm instance goes to the upload-status helper, the populate
        // helper, the interactions and the camera helper, so all of them see the same photo state.
        PhotosPerForm photosPerForm = vehCondForm.getAccessToData().getAccessTo().photosPerForm;
        dataManip_PhotoUploadStatus = new DataManip_PhotoUploadStatus(photosPerForm);
        dataGatherPopulateModel = new Vehcond_DataGatherPopulateModel(photosPerForm, model);
        interactionsTop = new Vehcond_InteractionsTop(getActivity(), this, personType, model, formUiBasic,
                photosPerForm,
                vehCondForm.getDataGatherHelper(), dataGatherPopulateModel, isAdditionalStep);
        // onAttach runs before onCreate, so the host listener is already set here. onAttach also
        // pushes it again if the fragment is attached a second time.
        interactionsTop.setParentInteractionCallback(interactionCallbackParent);
        //endregion concrete bits for the VehCond domain

        // Photo stuff
        pathMan.uri();
        // The directory is derived from the job id, the received time and the person type, so each
        // person type has its own photo folder for a job.
        String photos_dirPath = Mf955_LocalPathPhotoDir_Uri.getPhotosDirPath_ByPerson(standardJobParams.job_id, standardJobParams.receieved_Time, personType);
        cameraTakePictureHelper = new Vehcond_CameraTakePictureHelper(this, photosPerForm, photos_dirPath, standardJobParams.job_id, personType);
        localFilesCacheHelper = new LocalFilesCacheHelper(personType, photos_dirPath);

        pathMan.create();
        // File names are read into the cache only when this call reports the directory as present;
        // otherwise the cache starts empty.
        boolean exists = Mf955_LocalPathPhotoDir_Create.createPhotoDir_ByPerson_Simple(photos_dirPath);
        if (exists) {
            localFilesCacheHelper.filesCache().readPhotoFileNamesFromDir();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupUi binds the views and has to run before setModel and before the slot helpers touch
        // the layout.
        formUiBasic.setupUi(view);
        formUiBasic.setModel(model);

        // For the additional step the header becomes "Step 6.2" and both next controls are hidden,
        // not removed, so the layout keeps its spacing.
        if (isAdditionalStep) {
            formUiBasic.tvTitle.setText("Additional photo");
            formUiBasic.flNext.setVisibility(View.INVISIBLE);
            formUiBasic.tvHeader.setText("Step 6.2");
            formUiBasic.btnNext.setVisibility(View.INVISIBLE);
        } else
            formUiBasic.tvTitle.setText("Photos by Recovery Driver");

        Photoslots_Ui.OuterAppContext appContext = new Photoslots_Ui.OuterAppContext(this.getContext(), this.getActivity());
        Photoslots_Ui.OuterContextLocalFiles outerContextLocalFiles = new Photoslots_Ui.OuterContextLocalFiles(localFilesCacheHelper.filesCache(), localFilesCacheHelper.latestFilePicker());
        // This must come before createSlots_onViewCreated and getUiEls, which rely on the contexts
        // and the camera helper given here.
        vehCondForm.setupUi_onViewCreated(appContext, outerContextLocalFiles, cameraTakePictureHelper);

        vehCondForm.ui().createSlots_onViewCreated(view);

        cameraTakePictureHelper.setSlotsUiEls(vehCondForm.getUiEls());
        formUiBasic.setUiSlotsMan(vehCondForm.getUiEls());

        // The same map instance is handed to the slot interactions and to the fetch from S3, so
        // whatever one stores, the other sees.
        HashMap<String, String> urlMap = new HashMap<>();
        {
            vehCondForm.getPhotoslotsUi().getUiInteractions().setupUiInteractions(urlMap, new SlotsInteractions_ClearClick.PhotoWasClearedCallback() {
                @Override
                public void photoWasCleared(Form955_PhotoTypeEnum fpte) {
                    // Clearing a slot blanks that photo type's entry in the shared model.
                    model.setByPhotoType(fpte, "");
                }
            });
        }
        interactionsTop.getGeneral().setup_InteractionsGeneral(view);

        // The restore runs after the interactions are wired and before the slot previews are drawn
        // from the directory.
        dealWithLocalTextFile();

        vehCondForm.getActHigh().displaySlotPreviewsFromDir();

        vehCondForm.getActHigh().fetchPhotosFromS3(urlMap, standardJobParams.job_id);
    }

    /**
     * Does nothing when receieved_Time is null. Otherwise the path is jobDir + "/" + step name +
     * ".txt", with s2_2_pol_photo for the normal step and s6_2_pound_staff_photo for the
     * additional one, and it is read only if that file exists.
     */
    private void dealWithLocalTextFile() {
        if (standardJobParams.receieved_Time != null) {
            String jobDir = FileGeneral.generateJobDir(standardJobParams.job_id, standardJobParams.receieved_Time);
            String path;
            if (!isAdditionalStep)
                path = jobDir + "/" + Form955_Step_Enum.s2_2_pol_photo + ".txt";
            else
                path = jobDir + "/" + Form955_Step_Enum.s6_2_pound_staff_photo + ".txt";
            if ((new File(path)).exists())
                readStringFromFileAndParseJSON(path);
        }
    }

    private void readStringFromFileAndParseJSON(String path) {
        String s = FileGeneral.readFromFile(TAG, path);

        // The same JSON string is parsed twice: once into a photo-type-to-file-path map for the
        // UI, and once into a model.
        PhotoTypeVsFilepaths photoTypeVsFilepaths = Form2_2File.jsonToMap2(s);
        // Copied into the shared model, which the gather and clear helpers also hold.
        this.model.setFromModel(Form2_2File.jsonToModel(s));
        // setModel is called again before populating, so the UI reads the freshly copied values.
        formUiBasic.setModel(model);
        formUiBasic.populateUi_FromModel(getActivity(), photoTypeVsFilepaths);
        formUiBasic.setRestoredMessageVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mf955_f22_fragment_form_two_two, container, false);

        // The exit button serves only as an anchor for finding its parent container.
        View middleBitHolderFakeToBeRealLater = view.findViewById(R.id.btnExit);
        ViewGroup parent = (ViewGroup) middleBitHolderFakeToBeRealLater.getParent();
        {
            // Put the photo grid first in the exit button's parent
            int index = 0;
            int layoutResource = R.layout.photo_grid;
            boolean attachToRoot = false;

            // With attachToRoot false, inflate returns the grid itself, laid out with the parent's
            // params, and addView then inserts it explicitly at position 0.
            View childView = inflater.inflate(layoutResource, parent, attachToRoot);
            parent.addView(childView, index);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnFragment2_2InteractionListener) {
            interactionCallbackParent = (OnFragment2_2InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragment2.2InteractionListener");
        }
        // On the first attach interactionsTop is still null, because onCreate has not run yet. On
        // a later attach the existing helper gets the new host.
        if (interactionsTop != null) {
            interactionsTop.setParentInteractionCallback(interactionCallbackParent);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionCallbackParent = null;
    }

    @Override
    public void photoWasUploadedCallback(Form955_PhotoTypeEnum fpte) {

        // Marks the given photo type as uploaded in the shared PhotosPerForm.
        dataManip_PhotoUploadStatus.setPhotoWasUploaded(fpte);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // The camera helper gets every result, whatever the request or result code. On RESULT_OK
        // the file cache is emptied and re-read, so a newly saved photo file shows up.
        cameraTakePictureHelper.onActivityResult_CameraResult(requestCode, resultCode, resultData);
        if (resultCode == Activity.RESULT_OK) {
            localFilesCacheHelper.filesCache().resetFilesCache();
            localFilesCacheHelper.filesCache().readPhotoFileNamesFromDir();
        }
    }

    /**
     * The host gets the person type, local paths, URL map, model, modified flag, an upload callback
     * and the navigation direction in one call.
     */
    public interface OnFragment2_2InteractionListener {
        void onFragment2_2Interaction(Mf955_PersonTypeAcronym f2PersonType, VehCond_PhotoLocalPaths localPaths, Map<String, String> urlMap,
                                      Mf955Model_Step_2_2_Pol_Photo model,
                                      boolean dataWasModified,
                                      PhotoWasUploadedCallback photoWasUploadedCallback,
                                      FragmentNavDirection navDirection);
    }
}
