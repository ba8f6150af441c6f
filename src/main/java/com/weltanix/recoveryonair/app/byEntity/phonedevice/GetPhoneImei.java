package com.weltanix.recoveryonair.app.byEntity.phonedevice;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * This class is for getting phone's IMEI.
 */

public class GetPhoneImei  {

    // helpers ----------------------------------------------------------------

    /**
     * get the phone's IMEI.
     * @param activity Activity context.
     * @return the string of the phone's IMEI
     */
    public static String getPhoneImei(Activity activity) {
        String imei = "";
        // SecurityException is a RuntimeException, so a missing phone permission also yields the
        // empty string.
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (RuntimeException e) {
            // eat it
        }
        return imei;
    }
}
