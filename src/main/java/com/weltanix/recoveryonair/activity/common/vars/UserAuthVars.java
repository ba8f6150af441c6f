/*
 * Holds an auth token and a drive id and copies them between intent extras, fragment arguments and
 * URL arguments. The copying is done by the inner OuterSystemsHelper, which reads and writes the
 * enclosing object's fields.
 */
package com.weltanix.recoveryonair.activity.common.vars;

import android.content.Intent;
import android.os.Bundle;

import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

public class UserAuthVars {
    /**
     * Both constructors create this helper, because the second one calls this(), so it is never
     * null after construction.
     */
    public OuterSystemsHelper outer;
    public String authtoken;
    public String driveid;

    public UserAuthVars() {
        this.outer = new OuterSystemsHelper();
    }

    public UserAuthVars(String authtoken, String driveid) {
        this();

        this.authtoken = authtoken;
        this.driveid = driveid;
    }

    /* Reads the values from intent extras and writes them into intents,
       fragment arguments and URL arguments.
     */
    public class OuterSystemsHelper {
        public void setFrom_IntentExtras(Bundle args){
            // A missing key sets the field to null and overwrites any earlier value.
            authtoken = args.getString("authToken");
            driveid = args.getString("driveId");
        }

        public void putInto_IntentExtras(Intent intent){
            intent.putExtra("authToken", authtoken);
            intent.putExtra("driveId", driveid);
        }
        public void putInto_FragmentArguments(Bundle args){
            args.putString("authToken", authtoken);
            args.putString("driveId", driveid);
        }
        public void putIntoUrlArgs(UrlHelper urlArgs){
            urlArgs.addArg("authToken", authtoken);
            // Unlike the bundle methods, which use driveId, the URL carries the drive id under the
            // name mechanic_ref.
            urlArgs.addArg("mechanic_ref", driveid);
        }
    }
}
