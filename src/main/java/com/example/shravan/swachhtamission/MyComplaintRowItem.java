/*
 * Carries one complaint row: an image, the complaint name, a timestamp, the user's name, an
 * address line, a landmark and a status, held in public fields. Every getter and setter reads or
 * writes one field directly with no checks, and the landmark field is reachable through two pairs,
 * getAddresslandmark/setAddresslandmark and getLandmark/setLandmark, both backed by the same
 * addresslandmark field. Nothing is validated, so any field may be null.
 */
package com.example.shravan.swachhtamission;

import android.graphics.Bitmap;

public class MyComplaintRowItem
{
    public Bitmap img;
    public String complaintName;
    public String timeStamp;
    public String userName;
    public String addressLine;
    public String addresslandmark;
    public String status;

    /**
     * Leaves every field null until set.
     */
    public MyComplaintRowItem()
    {
    }

    /**
     * Arguments map to fields by name, not by the order of the assignments below, so status is the
     * seventh argument even though it is assigned fifth.
     */
    public MyComplaintRowItem(Bitmap img, String complaintName, String timeStamp, String userName, String addressLine,String addresslandmark, String status) {
        this.img = img;
        this.complaintName = complaintName;
        this.timeStamp = timeStamp;
        this.userName = userName;
        this.status = status;
        this.addressLine=addressLine;
        this.addresslandmark=addresslandmark;

    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getAddresslandmark() {
        return addresslandmark;
    }

    public String getComplaintName() {
        return complaintName;
    }

    public Bitmap getImg() {
        return img;
    }

    /**
     * Returns the same field as getAddresslandmark.
     */
    public String getLandmark() {
        return addresslandmark;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setAddresslandmark(String addresslandmark) {
        this.addresslandmark = addresslandmark;
    }

    public void setComplaintName(String complaintName) {
        this.complaintName = complaintName;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    /**
     * Writes the same field as setAddresslandmark, so a later call to either pair overwrites the
     * other.
     */
    public void setLandmark(String addresslandmark) {
        this.addresslandmark = addresslandmark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
