/*
 * Holds the views and state for a form step that shows photo previews. setupUi looks up the
 * status, title, header and next-button views in a given layout. populateUi_FromModel passes a
 * photo-type-to-file-path mapping, together with the slot manager set through setUiSlotsMan, to
 * DisplayPreviewsFromFiles. A dataWasModified flag starts true and is cleared by
 * setStatusSavedOnServer. setupUi has to run before the status methods, because they use tvStatus.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormActivity;
import com.weltanix.recoveryonair.activity.met_form_955.model.Mf955Model_Step_2_2_Pol_Photo;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high.previews.DisplayPreviewsFromFiles;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.data.PhotoTypeVsFilepaths;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui.Photoslots_Ui_Els;

public class Form2_2_UiBasic {
    /**
     * Handed to every new DisplayPreviewsFromFiles in populatePhotos. It must be set through
     * setUiSlotsMan before populateUi_FromModel, otherwise the helper receives null.
     */
    private Photoslots_Ui_Els uiSlotsMan;

    public TextView tvStatus;
    public TextView tvTitle;

    public void setUiSlotsMan(Photoslots_Ui_Els photo_uiSlotsMan) {
        this.uiSlotsMan = photo_uiSlotsMan;
    }

    /**
     * Displays the photo previews for the given file paths; any failure is shown as a toast.
     *
     * @param activity
     * @param photoTypeVsFilepaths
     */
    public void populateUi_FromModel(Activity activity, PhotoTypeVsFilepaths photoTypeVsFilepaths) {
        // Any exception from building the previews stops here, so the caller carries on as if
        // populating had returned normally.
        try {
            populatePhotos(activity, photoTypeVsFilepaths);

        } catch (Exception ex) {
            GlobalInfo.byDisplay.anyDisplay.needBetterHandlingException_Toast.toast_ExceptionOccured(ex);
        }
    }

    private void populatePhotos(Activity activity, PhotoTypeVsFilepaths photoTypeVsFilepaths) {
        // A fresh helper is built on each call and bound to the current activity and slot manager,
        // so a slot manager swapped in later takes effect on the next populate.
        DisplayPreviewsFromFiles displayPreviewsFromFiles = new DisplayPreviewsFromFiles(activity, uiSlotsMan);
        displayPreviewsFromFiles.displaySlotsFromFiles(photoTypeVsFilepaths);

    }

    /**
     * tvStatus is bound to the tvRestored view, which shows both the restored notice and the
     * saved-on-server text.
     */
    public void setupUi(View helper_ui) {
        tvStatus = (TextView) helper_ui.findViewById(R.id.tvRestored);
        tvTitle = (TextView) helper_ui.findViewById(R.id.tvTitle);
        tvHeader = (TextView) helper_ui.findViewById(R.id.tvHeader);
        flNext = (FrameLayout) helper_ui.findViewById(R.id.flNext);
        btnNext = (Button) helper_ui.findViewById(R.id.btnNextBottom);
    }

    /**
     * Starts as an empty instance, so getModel returns a usable object before any setModel call.
     */
    private Mf955Model_Step_2_2_Pol_Photo model = new Mf955Model_Step_2_2_Pol_Photo();
    public String job_id;
    public String received_Time;

    public Mf955Model_Step_2_2_Pol_Photo getModel() {
        return model;
    }

    public void setModel(Mf955Model_Step_2_2_Pol_Photo model) {
        this.model = model;
    }

    /**
     * True from the start, so a newly opened step counts as unsaved until setStatusSavedOnServer
     * or setDataWasModified clears it.
     */
    public boolean dataWasModified = true;
    public TextView tvHeader;
    public FrameLayout flNext;
    public Button btnNext;

    public boolean isDataWasModified() {
        return dataWasModified;
    }

    public void setDataWasModified(boolean dataWasModified) {
        this.dataWasModified = dataWasModified;
    }

    public void showExitDialog(final Context context) {

        // Each call inflates a new dialog view and builds a new dialog, and its buttons act only
        // on that dialog through the final local.
        View view = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);
        final AlertDialog exitDialog = builder.create();


        view.findViewById(R.id.cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });


        view.findViewById(R.id.confirm_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a MetFormActivity host is closed. With any other context the confirm click
                // does nothing and the dialog stays open.
                if (context instanceof MetFormActivity) {
                    exitDialog.dismiss();
                    ((MetFormActivity) context).finish();
                }

            }
        });

        // The window exists once create has run, so its white background is set between create and
        // show.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        exitDialog.show();

    }

    /**
     * Only changes visibility, so the view shows whatever text it last held, which is the saved
     * text if setStatusSavedOnServer ran earlier.
     */
    public void setRestoredMessageVisible() {
        tvStatus.setVisibility(View.VISIBLE);
    }

    public void setStatusSavedOnServer() {
        tvStatus.setText(R.string.info_saved);
        tvStatus.setVisibility(View.VISIBLE);
        dataWasModified = false;
    }
}
