/*
 * Shows tooltip bubbles that prompt the driver to fill in the daily checks form, but only while
 * shared global display state says a reminder is needed. The main menu gets a bubble beside its
 * daily-checks button. The profile and live-jobs screens get one over the common title container,
 * and other activities get none.
 */
package com.weltanix.recoveryonair.activity.people.driver.dailyChecks.obtrusiveBubbleReminder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.weltanix.recoveryonair.LivejobsActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.ProfileActivity;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.elrelio.supertooltips.ToolTip;
import com.elrelio.supertooltips.ToolTipManager;

public class DailyChecks_ObtrusiveBubbleReminder
{
    public static void remindAboutFillingDailyChecksForm(Activity activity)
    {
        // Read fresh from shared global state on each call rather than cached here.
        boolean needToRemind = GlobalInfo.byDisplay.driverDailyChecks_AlreadyFilledForm_State.alreadyFilledFormState.isNeedRemindingAboutFillingTheForm();

        if (!needToRemind) {
            return;
        }

        if (activity instanceof MainmenuActivity)
        {
            Button vRunningChecks = (Button) activity.findViewById(R.id.btn_driverDailyChecks);

            tooltip(activity, vRunningChecks, "Need Running Checks", ToolTip.Position.RIGHT);
        }


        // ORs together the screen types that share the common title container; another such screen
        // needs one more line here.
        boolean isConnectedWithDrawer = false;

        isConnectedWithDrawer |= activity instanceof ProfileActivity;
        isConnectedWithDrawer |= activity instanceof LivejobsActivity;

        if (isConnectedWithDrawer)
        {
            View vDailyChecks = activity.findViewById(R.id.common_title_container);

            tooltip(activity, vDailyChecks, "Need Running Daily Checks", ToolTip.Position.CENTER);
        }
    }

    /**
     * Builds a new ToolTipManager bound to the activity for each bubble and anchors the bubble to
     * the given view, which must already be in the activity's layout.
     */
    private static void tooltip(Activity activity, View view, String text, ToolTip.Position position)
    {
        ToolTipManager toolTipManager = new ToolTipManager(activity);

        ToolTip toolTip = new ToolTip();

        toolTip.withText(text)
                .withColor(Color.parseColor("#FFBEB4"))
            .withAnimationType(ToolTip.AnimationType.FROM_MASTER_VIEW)
            .withShadow();

        toolTip.withPosition(position);
        toolTip.withDelay(4000);


        toolTipManager.showToolTip(toolTip, view);
    }
}
