package com.weltanix.recoveryonair.app.tech.by_tech.appState;

public class AppState_AuthAndProfile {
    public String mechanic_ref = "";
    public String authToken = "";
    public String mechanic_name ="";
    public String mechanic_photo ="";
    public boolean allow_photo_upload = false;


    /**
     * A null argument is stored as an empty string, so this setter never stores null.
     */
    public void setAuthToken(String authToken) {
        if (authToken==null){ this.authToken = ""; return;}
        this.authToken = authToken;
    }
}
