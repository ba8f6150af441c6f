/*
 * Updates two status labels on the daily checks form: the time the form was submitted, and whether
 * it is currently being received or sent. onCreate must run before either display method, since
 * both look up their label in the stored form view and read the stored states.
 */
package com.weltanix.recoveryonair.activity.people.driver.dailyChecks;

import android.view.View;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_AlreadyFilledForm_State;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.toHuman.CalendarToHuman;

import java.util.Calendar;

public class DriverDailyChecks_UiNetworking {

    private DailyChecks_AlreadyFilledForm_State alreadyFilledForm_State;
    private ShiftInfo_State shiftInfo_State;
    private View ddc_form;

    public void onCreate(ShiftInfo_State shiftInfo_State, DailyChecks_AlreadyFilledForm_State alreadyFilledForm_State, View ddc_form) {
        this.shiftInfo_State = shiftInfo_State;
        this.alreadyFilledForm_State = alreadyFilledForm_State;
        this.ddc_form = ddc_form;
    }

    /**
     * A null date hides the label only when isDefault is true; otherwise the label keeps its
     * current text and visibility. With a real date, the label always shows the formatted time,
     * whatever isDefault is.
     */
    public void displaySubmittedTime(Calendar dateSubmitted, boolean isDefault) {

        TextView txt_form_submitted_at_info = (TextView) ddc_form.findViewById(R.id.txt_form_submitted_at_info);
        if (dateSubmitted == null) {
            if (isDefault) {
                txt_form_submitted_at_info.setVisibility(View.GONE);
            }
            return;
        }

        txt_form_submitted_at_info.setText("Submitted at: " + CalendarToHuman.calendarToHuman_Ys(dateSubmitted));
        txt_form_submitted_at_info.setVisibility(View.VISIBLE);
    }

    public void displayNetworkingState() {
        TextView txt_networking_state = (TextView) ddc_form.findViewById(R.id.txt_networking_state);
        // Receiving is checked before sending, so when both are in progress only the receiving
        // message shows; the label is hidden only when neither is in progress.
        if (shiftInfo_State.receive.getTransport().isReceiving()) {
            txt_networking_state.setText("Receiving the Form (please reload) ...");
            txt_networking_state.setVisibility(View.VISIBLE);
            return;
        }

        if (this.alreadyFilledForm_State.sentInfo.isSending()) {
            txt_networking_state.setText("Sending the Form (please reload) ...");
            txt_networking_state.setVisibility(View.VISIBLE);
            return;
        }
        txt_networking_state.setVisibility(View.GONE);
    }

}
