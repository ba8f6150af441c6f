package com.weltanix.recoveryonair.app.tech.by_tech.appState;

import com.weltanix.recoveryonair.app.tech.AWSCredentials;
import com.weltanix.recoveryonair.framework.sys.setup.config.byEnvir.ConfigObject;

/**
 * Holds config, auth, network and AWS state together; environmentName is "live" until changed.
 */
public class AppState {

    public ConfigObject config;

    public void setConfig(ConfigObject config) {
        this.config = config;
    }

    public AppState_AuthAndProfile authAndProfile = new AppState_AuthAndProfile();
    public AppState_Network network = new AppState_Network();
    public AWSCredentials awsCredentials = new AWSCredentials();

    public String environmentName = "live";
}
