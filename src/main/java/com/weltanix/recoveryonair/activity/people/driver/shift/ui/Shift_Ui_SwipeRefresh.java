/*
 * Connects the pull-to-refresh gesture on the activity's swipe_container to a new shift fetch that
 * redraws the display. onCreate stores the activity, state and display that every refresh reuses,
 * then registers the listener.
 */
package com.weltanix.recoveryonair.activity.people.driver.shift.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.people.driver.shift.network.Shift_Activity_GetShift;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;

public class Shift_Ui_SwipeRefresh {
    private SwipeRefreshLayout swipeLayout;
    private SwipeRefreshLayout.OnRefreshListener swipeListener;

    private Activity activity;
    private ShiftInfo_State shiftInfo_State;
    private Shift_Ui_Display shift_Ui_Display;

    public void onCreate(Activity activity,
                         ShiftInfo_State shiftInfo_State,
                         Shift_Ui_Display shift_Ui_Display) {
        this.activity = activity;
        this.shiftInfo_State = shiftInfo_State;
        this.shift_Ui_Display = shift_Ui_Display;

        final Context context = this.activity;

        swipeListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, so it never runs while the fetch is pending. The
                // end of the fetch is shown only by the "Received" toast and the redraw.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                Toast.makeText(context, "Refresh", Toast.LENGTH_SHORT).show();
                // A new fetcher is built on every pull from the stored fields, so whatever
                // onCreate stored is used for every later refresh.
                new Shift_Activity_GetShift(
                        Shift_Ui_SwipeRefresh.this.activity,
                        Shift_Ui_SwipeRefresh.this.shiftInfo_State,
                        Shift_Ui_SwipeRefresh.this.shift_Ui_Display).getShift();
            }
        };

        // The layout is looked up in the activity, not in the profile view. The listener reads
        // swipeLayout, which is assigned before registration, so it is set by the time onRefresh
        // can fire.
        swipeLayout = (SwipeRefreshLayout) this.activity.findViewById(R.id.swipe_container);

        swipeLayout.setOnRefreshListener(swipeListener);
    }
}
