package com.weltanix.recoveryonair.app.global;

import android.app.Application;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;

import com.weltanix.recoveryonair.framework.sys.setup.config.byEnvir.ConfigLoaderByEnvir;
import com.weltanix.recoveryonair.wakeState.WakeManager;

/**
 * Loads the config and sets up the wake locks and the S3 transfers' network watcher before any
 * screen, service or receiver runs.
 */
public class RecoveryOnAirApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        GlobalInfo.appState.setConfig(new ConfigLoaderByEnvir().loadConfig(this, GlobalInfo.appState.environmentName));
        WakeManager.singleton().init(this);
        TransferNetworkLossHandler.getInstance(this);
    }
}
