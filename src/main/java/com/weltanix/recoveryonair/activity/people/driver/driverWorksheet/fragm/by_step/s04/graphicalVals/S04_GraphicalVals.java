/*
 * Keeps the step's signature image in a file named after the step inside the worksheet directory,
 * fixed at construction. setup_onCreateView shows any saved image in the signature holder and
 * makes it clickable, and a click hands a new SignatureFragment that file's path through the top
 * controller. getSignaturePath reports the path only once the file exists, so S04_SysComm can
 * attach it, with the step id, to outbound data. The constructor must run before either method,
 * since both read signatureFile.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s04.graphicalVals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.base.sysComm.outbound.SignatureStructOutbound;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.localDiskStorage.sub.Dws_Step_To_Filename;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.userInteraction.Dws_TopController_FormFragment_UserInteraction;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.util.WorksheetDirCreator;

import java.io.File;

/**
 * The graphicalVals class just needs to return an outbound Signature Struct
 * when asked. We should have functions which:
 *  // draw from the local fs onto the current UI
 */

public class S04_GraphicalVals implements View.OnClickListener {

    /**
     * Receives the request to show the signature fragment when the holder is clicked.
     */
    private Dws_TopController_FormFragment_UserInteraction topControllerUserInteraction;


    public S04_GraphicalVals(Dws_TopController_FormFragment_UserInteraction topControllerUserInteraction,
                             DWorksheet_Step_Enum step_id_str) {
        this.topControllerUserInteraction = topControllerUserInteraction;

        // For a step that maps to the name s04, the file becomes s04_sig followed by
        // SignatureFragment's extension, so each step gets its own signature file.
        String stepFilename = Dws_Step_To_Filename.stepToFilename(step_id_str);
        WorksheetDirCreator worksheetDirCreator = new WorksheetDirCreator();

        this.signatureFile = new File(worksheetDirCreator.create(), stepFilename + "_sig" + SignatureFragment.FILE_EXTENSION);
    }


/************
 * Setup UI *
 ************/

    public File signatureFile;

    public void setup_onCreateView(View top) {
        ImageView signatureHolder = (ImageView) top.findViewById(R.id.signatureHolder);
        signatureHolder.setOnClickListener(this);

        // Without a saved file, the holder keeps whatever image the layout gives it.
        if (signatureFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(signatureFile.getAbsolutePath());
            signatureHolder.setImageBitmap(myBitmap);
        }
    }

/*********************************
 * Draw from the fs to inner s04 *
 *********************************/

    public SignatureStructOutbound getSignaturePath() {
        // Stays null until a signature file has been written, telling the receiver no signature
        // exists.
        String signaturePath = null;
        if (signatureFile.exists()) signaturePath = signatureFile.getAbsolutePath();

        return new SignatureStructOutbound(signaturePath, "step_4_signature_by_rd");
        // Make sure to add the step enum as well outside of the structure.
    }


/***********************************
 * SignatureFragment OnClick Event *
 ***********************************/

    @Override
    public void onClick(View view) {
        // Only the signature holder registers this listener, and any other id falls through with
        // no effect.
        switch (view.getId()) {
            case R.id.signatureHolder:
                SignatureFragment signatureFragment = new SignatureFragment();
                Bundle args = new Bundle();
                // The path goes under key f_p so the fragment works on the same file this class
                // checks.
                args.putString("f_p", signatureFile.getAbsolutePath());
                signatureFragment.setArguments(args);
                topControllerUserInteraction.event_UserWants_ShowSignatureFragment(signatureFragment);
                break;
        }
    }
}
