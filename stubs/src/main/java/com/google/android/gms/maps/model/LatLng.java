// Stand-in for LatLng of Google Play services (play-services-maps), which no reachable registry
// serves. Only the members the app calls.
package com.google.android.gms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
