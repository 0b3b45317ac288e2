// Stand-in for the engagement/push SDK (outside SDK): a latitude/longitude user attribute value.
package com.moe.pushlibrary.models;

public final class GeoLocation {
    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
