/*
 * Shows or hides a status line in the profile view to say that shift data is being received or
 * sent. onCreate must store the view and state before displayNetworkingState is called.
 */
package com.weltanix.recoveryonair.activity.people.driver.shift.ui;

import android.view.View;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;

public class Shift_Ui_Networking {

    private View profile_view;
    private ShiftInfo_State shift_State;

    public void onCreate(View view_activity_profile,
                         ShiftInfo_State shift_State) {
        this.profile_view = view_activity_profile;
        this.shift_State = shift_State;
    }

    public void displayNetworkingState() {
        TextView txtRcvState = (TextView) profile_view.findViewById(R.id.txt_networking_state);

        // Receiving is checked first, so when a receive and a send are both in progress only the
        // receiving message is shown; with neither, the line is removed from layout.
        if (shift_State.receive.getTransport().isReceiving()) {
            txtRcvState.setText("Receiving Data (please reload) ...");
            txtRcvState.setVisibility(View.VISIBLE);
        } else if (shift_State.send.isSending()) {
            txtRcvState.setText("Sending Data (please reload) ...");
            txtRcvState.setVisibility(View.VISIBLE);
        } else {
            txtRcvState.setVisibility(View.GONE);
        }
    }
}
