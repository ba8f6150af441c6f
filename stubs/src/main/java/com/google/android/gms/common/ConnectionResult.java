// Stand-in for ConnectionResult of Google Play services (play-services-base), which no reachable
// registry serves. Only the members the app calls.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
