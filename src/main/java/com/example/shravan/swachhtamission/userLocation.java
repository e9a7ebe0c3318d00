package com.example.shravan.swachhtamission;

import java.io.Serializable;

/**
 * The place a complaint is lodged from, passed to SendComplaint as the "location" extra.
 */
public class userLocation implements Serializable {
    public double latitude;
    public double longitude;

    public userLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
