/*
 * Stand-in for Play services location (its client answers only through the Google Play services
 * app on a device): the fused client reads the platform LocationManager instead.
 */
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
