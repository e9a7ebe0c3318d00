/*
 * Plain record of one complaint, written and read as a database value: the public fields and
 * getters carry its nine values, the empty constructor leaves them all null or zero, and the full
 * constructor fills each one in the order of its parameters.
 */
package com.example.shravan.swachhtamission;

/**
 * One complaint as stored at complaints/<locality>/<id>; imgMap is the photo as Base64 PNG and
 * timestamp uses the pattern that dateParse reads.
 */
public class complaintInfo {
    public String name;
    public String userKey;
    public String complaintName;
    public String complaintLandmark;
    public String imgMap;
    public String timestamp;
    /**
     * Latitude and longitude are the complaint's own place; under the tests' Pune geocoder, 18.52
     * and 73.85 become the address line "Near 18.52, 73.85, Pune".
     */
    public double latitude;
    public double longitude;
    /**
     * Tests store "Open" here, and the My Complaints row shows the text as given.
     */
    public String status;

    public complaintInfo() {
    }

    public complaintInfo(String name, String userKey, String complaintName, String complaintLandmark, String imgMap, String timestamp, double latitude, double longitude, String status) {
        this.name = name;
        this.userKey = userKey;
        this.complaintName = complaintName;
        this.complaintLandmark = complaintLandmark;
        this.imgMap = imgMap;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getComplaintName() {
        return complaintName;
    }

    public String getComplaintLandmark() {
        return complaintLandmark;
    }

    public String getImgMap() {
        return imgMap;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStatus() {
        return status;
    }
}
