/*
 * Plays the default notification sound once, falling back to the default ringtone URI when no
 * notification sound is set. The ringtone is looked up through the application context and started
 * without waiting for it to finish.
 */
package com.weltanix.recoveryonair.framework.ui.noise;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class NoiseSound {

    public static void makeNoise(Context context) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (notification == null) {
            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
        ringtone.play();
    }

}
