/*
 * Stand-in for the Firebase Realtime Database's error (see FirebaseDatabase); the in-memory tree
 * raises none itself.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final Throwable cause;

    private DatabaseError(Throwable cause) {
        this.cause = cause;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(e);
    }
}
