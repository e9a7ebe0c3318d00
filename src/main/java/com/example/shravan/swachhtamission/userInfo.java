/*
 * Holds a user's name, email and mobile. The empty constructor and setters let the fields be
 * filled one at a time, and being Serializable lets the object travel as an intent extra.
 */
package com.example.shravan.swachhtamission;

import java.io.Serializable;

/**
 * A user's profile, stored at users/<uid> and passed between screens as the "Users" extra.
 */
public class userInfo implements Serializable {
    /**
     * All three start null when the empty constructor is used.
     */
    private String name;
    private String email;
    private String mobile;

    public userInfo() {
    }

    public userInfo(String name, String email, String mobile) {
        this.name = name;
        this.email = email;
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
