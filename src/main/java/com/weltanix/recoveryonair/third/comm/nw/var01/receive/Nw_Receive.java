package com.weltanix.recoveryonair.third.comm.nw.var01.receive;

import android.content.Context;

import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.receive.ShiftInfo_Receive_Transport;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.shiftState.ShiftInfo_State_Low;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.GregorianCalendar;

/**
 * Requests today's shift info only when no receive is running and nothing was received since 00:00
 * today.
 */
public class Nw_Receive {
    private final Object mutex = new Object();
    private ShiftInfo_Receive_Transport transport;

    public Nw_Receive(ShiftInfo_State_Low shiftInfo_State) {
        // The transport gets this mutex so its setters lock on the same object.
        transport = new ShiftInfo_Receive_Transport(mutex,shiftInfo_State);
    }

    /*
    *   isAlreadyPulledToday ? don't pull : pull today !
    * */
    private boolean isNeedPullingToday() {
        //  |--    is already pulling
        if (transport.isReceiving())
            return (false);
        //  |-- already pulled today !?
        if (isAlreadyPulledToday())
            return (false);
        return true;
    }

    /**
     * Returns without sending if a receive is already running or data counts as already pulled.
     */
    public void requestTodaysShiftInfo_AndSubscribe_IfNeededToday(Context appCtx, String driver_auth, String driver_ref) {
        //  already pulled
        if (!isNeedPullingToday())
            return;
        //  Pull now
        transport.setReceiving(true);
        //  |---url
        final UrlHelper urlHelper = new UrlHelper();
        urlHelper.setUrl("driver/shift/getTodaysShiftInfo.php");
            urlHelper.addArg("authToken", driver_auth);
            urlHelper.addArg("mechanic_ref", driver_ref);
            // The date sent is the current London time.
            urlHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());
        //  |---  |---send todays shift info
        final TaskTags taskTags = new TaskTags();
        taskTags.setNameHuman("Get Today's Shift Info");
        // Nw_Receive_Transport subscribes with this same tag key.
        taskTags.put("getTodaysShiftInfo","");

        final TaskPackage tp = new TaskPackage();
            tp.request = urlHelper;
            tp.taskTags = taskTags;
        //  Metadata
        tp.taskMeta.doNotReattemptOnError = true;
        //  Send todays shift info
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(appCtx,tp);
    }

    public boolean isAlreadyPulledToday() {
        //  |---|  get last received timestamp
        final GregorianCalendar lastPulledDate = transport.getTodays_ReceivedTime();
        //  |--  Has never pulled ?
        if (lastPulledDate == null)
            return false;
        //  |--   prepare our expectation:
        //  |--   expected: data received since 00:00 today
        final GregorianCalendar expectDate = new GregorianCalendar();
            // Example: at 09:00 on day D this becomes 00:00 on day D, so a receive at 23:00 on
            // D-1 does not count as pulled.
            // HOUR_OF_DAY is used so the result is midnight regardless of AM or PM.
            expectDate.set(GregorianCalendar.HOUR_OF_DAY,0);    //at 00:00
            expectDate.set(GregorianCalendar.MINUTE,0);     //at HH:00
            expectDate.set(GregorianCalendar.SECOND,0);     //at HH:MM:00
            expectDate.set(GregorianCalendar.MILLISECOND,0);

        //  |--   |--   do compare: is shiftInfoReceivedTime >= expectedDate ?
        final int comp = lastPulledDate.compareTo(expectDate);
        // result not negative: lastPulledDate is greater than or equal to expectedDateTime
        if (comp >= 0)
            return true;
        return false;
    }
}
