/*
 * Builds log and toast text for network, JSON, API and subscriber failures and sends both through
 * logAndDisplay. Each public method makes a log line "[what] detail" and a display line with a
 * fixed suffix. For example, apiErrorSimple("Login", "timeout") logs "[Login] timeout" and shows
 * "Login timeout - Api problem". logAndDisplay appends the log line to the debug log contents
 * singleton, then queues the toast on the shared display helper.
 */
package com.weltanix.recoveryonair.framework.ui.networkError;

import com.weltanix.recoveryonair.activity.sys.debug.logActivity.LogActivityContents;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

import org.json.JSONException;

public class NetworkErrorDisplay {

    public static void runtimeExceptionCaught(RuntimeException exception, String what) {
        // If getMessage returns null, string concatenation writes the word "null" into the log
        // line.
        String logText = "[" + what + "] " + exception.getMessage();
        String displayText = what + " network problem";
        logAndDisplay(logText, displayText);
    }

    public static void jsonExceptionCaught(JSONException exception, String what) {
        String logText = "[" + what + "] " + exception.getMessage();
        String displayText = what + " json network problem";
        logAndDisplay(logText, displayText);
    }

    public static void apiErrorSimple(String what, String problem) {
        String logText =  "[" + what + "] " + problem;
        String displayText = what + " " + problem + " - Api problem";
        logAndDisplay(logText, displayText);
    }

    public static void subscriber_NetworkProblem(String what, String problem) {
        String logText =  "[" + what + "] " + problem;
        String displayText = what + " " + problem + " - Subscriber problem";
        logAndDisplay(logText, displayText);
    }

    public static void interimNetworkError(String what, String problem) {
        String logText =  "[" + what + "] " + problem;
        String displayText = what + " " + problem + " - network problem";
        logAndDisplay(logText, displayText);
    }

    private static void logAndDisplay(String logText, String displayText) {
        LogActivityContents.inst().append(logText);
        GlobalInfo.byDisplay.anyDisplay.showToastOnAnyActivityFromAnyThread.toast_MakeText(displayText);
    }
}
