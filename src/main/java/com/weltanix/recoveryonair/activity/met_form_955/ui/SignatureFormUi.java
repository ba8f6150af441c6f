/*
 * Holds the widgets and state shared by the signature steps: the signature image, date and time
 * views, status view, a Calendar for the pickers, the current signature path and the modified
 * flag. Subclasses assign the widget fields in their setupUi, and until then the text watcher,
 * upDateSignatureField and the picker methods find those fields null. Any text change or new
 * signature sets dataWasModified and hides tvStatus. The class also shows the exit confirmation
 * dialog and the date and time pickers, passing them tvDate, tvTime and the shared calendar.
 */
package com.weltanix.recoveryonair.activity.met_form_955.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormActivity;
import com.weltanix.recoveryonair.helper.DatePickerDialogShower;
import com.weltanix.recoveryonair.helper.OnDateSetListener;
import com.weltanix.recoveryonair.helper.TimePickerDialogShower;

import java.util.Calendar;

public class SignatureFormUi {

    ImageView ivSignature;
    public TextView tvDate;
    public TextView tvTime;
    TextView tvStatus;
     /**
      * The same instance is passed to both the date and the time picker.
      */
     Calendar calendar = Calendar.getInstance();
    public String pathToSignature;
    /**
     * Starts true, so a fresh form counts as modified until setStatusSavedOnServer clears it.
     */
    public boolean dataWasModified = true;

    public static final String TAG = "SignatureFormUi";

    private DatePickerDialog.OnDateSetListener onDateSetListener;

    /**
     * Only afterTextChanged acts. It runs for user typing and for programmatic setText alike.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            dataWasModified = true;
            tvStatus.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * The path is stored and the form marked modified before decoding, so both happen even when
     * the file cannot be read. In that case decodeFile returns null and the old image stays.
     * Scaling ignores aspect ratio, e.g. a 600x200 signature is shrunk by 3 across but only by 2
     * down.
     */
    public void upDateSignatureField(String pathToSignature){

        this.pathToSignature  = pathToSignature;

        dataWasModified = true;
        tvStatus.setVisibility(View.INVISIBLE);

        Bitmap signatureBitmap = BitmapFactory.decodeFile(pathToSignature);

        if (signatureBitmap != null) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(signatureBitmap, 200, 100, false);
            ivSignature.setImageBitmap(scaledBitmap);
            // A decoded 200x100 image comes back as is, and is then the one shown.
            if (scaledBitmap != signatureBitmap)
                signatureBitmap.recycle();
        }
    }


    public void showExitDialog(final Context context) {

        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back or an outside tap dismisses it the same as the cancel button.
        builder.setCancelable(true);
        builder.setView(dialogLayout);

        final AlertDialog exitDialog = builder.create();

        View view = dialogLayout.findViewById(R.id.cancel_exit);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    exitDialog.dismiss();
            }
        });

        View confirmBtn = dialogLayout.findViewById(R.id.confirm_exit);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With any other context the confirm button does nothing, and the dialog stays
                // open.
                if(context instanceof MetFormActivity) {
                    exitDialog.dismiss();
                    ((MetFormActivity)context).finish();
                }
            }
        });

        // getWindow is non-null here because the dialog has already been created.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        exitDialog.show();
    }

    public void showTimePickerDialog(Context context){

        // A new helper is made on each call and handed tvTime and the shared calendar.
        TimePickerDialogShower timePickerDialogShower = new TimePickerDialogShower();
        timePickerDialogShower.show(context,tvTime,calendar);
    }


    public void showDatePickerDialog(Context context){

        // Bound to the current tvDate: the step's view is rebuilt after the signature pad.
        onDateSetListener = new OnDateSetListener(calendar, tvDate);

        DatePickerDialogShower datePickerDialogShower = new DatePickerDialogShower();
        datePickerDialogShower.show(context,onDateSetListener,calendar);
    }

}
