package com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weltanix.recoveryonair.app.global.GlobalInfo;

/**
 * Started on every new-job push. Starts the single buzzer thread on first use and wakes it.
 */
public class NewjobReminderBuzzerService2 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (GlobalInfo.newjobReminderBuzzerThread == null) {
            GlobalInfo.newjobReminderBuzzerThread = new NewjobReminderBuzzerThread(getApplicationContext());
            GlobalInfo.newjobReminderBuzzerThread.start();
        }

        GlobalInfo.newjobReminderBuzzerThread.wakeMeBecauseNewjobHasArrived();

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
