/*
 * Declares two permission name strings as constants, nested in a permission class the way
 * Android's own Manifest groups them.
 */
package com.weltanix.recoveryonair;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.google.android.gcm.demo.app.permission.C2D_MESSAGE";

        public static final String MAPS_RECEIVE = "com.weltanix.recoveryonair.permission.MAPS_RECEIVE";
    }
}
