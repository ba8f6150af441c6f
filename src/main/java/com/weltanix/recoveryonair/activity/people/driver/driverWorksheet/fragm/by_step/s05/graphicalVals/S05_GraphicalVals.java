/*
 * Stores and shows the driver's signature image for one worksheet step. The constructor fixes the
 * file location: the step's base filename plus "_sig" and SignatureFragment.FILE_EXTENSION, in the
 * directory returned by WorksheetDirCreator.create(). For example, a base name "x" gives "x_sig"
 * followed by that extension. setup_onCreateView must run after construction; it loads any saved
 * image into the holder view and registers this object as its click listener. A click opens a
 * SignatureFragment through the top controller and hands it the file path. getSignaturePath then
 * reports that path only if the file exists.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.fragm.by_step.s05.graphicalVals;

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

public class S05_GraphicalVals implements View.OnClickListener {
    private Dws_TopController_FormFragment_UserInteraction topControllerUserInteraction;
    /**
     * Set once in the constructor and shared by the display, click and reporting paths, so all
     * three use the same file.
     */
    private File signatureFile;

    // # --------------- construct ----------------------
    public S05_GraphicalVals(Dws_TopController_FormFragment_UserInteraction topControllerUserInteraction,
                             DWorksheet_Step_Enum step_id) {
        this.topControllerUserInteraction = topControllerUserInteraction;

        // # make filename for this signature:
        String filename = Dws_Step_To_Filename.stepToFilename(step_id);
        WorksheetDirCreator c = new WorksheetDirCreator();
        this.signatureFile = new File(c.create(),
                filename + "_sig" + SignatureFragment.FILE_EXTENSION);
    }

    // # --------------- setup methods ----------------------
    public void setup_onCreateView(View v) {
        ImageView iv = v.findViewById(R.id.signatureHolder);
        iv.setOnClickListener(this);

        // When no file has been saved yet, nothing is decoded and the holder keeps the image given
        // by the layout.
        if (signatureFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(signatureFile.getAbsolutePath());
            iv.setImageBitmap(bm);
        }

    }


    // # -------------------- business methods ------------------------------
    public SignatureStructOutbound getSignaturePath() {
        // Stays null when no signature has been saved, so the outbound struct carries a null path.
        String file_full_path = null;
        if (signatureFile.exists())
            file_full_path = this.signatureFile.getAbsolutePath();

        // The label passed here is the same for every step_id given to the constructor.
        return new SignatureStructOutbound(file_full_path, "step_5_signature_pc");
    }



    // # ------------------ onClick ------------------------
    @Override
    public void onClick(View v) {
        // Only the signature holder has this listener, but the id is still checked before building
        // the fragment.
        if (v.getId() == R.id.signatureHolder) {
            SignatureFragment frag = new SignatureFragment();
            Bundle bn = new Bundle();
            // The path is passed even if the file does not exist yet, so the fragment gets the
            // target location to write to.
            String sigPath = signatureFile.getAbsolutePath();
            bn.putString("f_p", sigPath);
            frag.setArguments(bn);
            topControllerUserInteraction.event_UserWants_ShowSignatureFragment(frag);
        }
    }
}
