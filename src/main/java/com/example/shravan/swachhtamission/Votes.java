package com.example.shravan.swachhtamission;

/**
 * One user's vote on a complaint, stored at votes/<complaintId>/<uid>: 1 is happy, 0 is frown.
 */
public class Votes {
    public int values;

    public Votes() {
    }

    public Votes(int values) {
        this.values = values;
    }

    public int getValues() {
        return values;
    }
}
