/*
 * Stand-in for the Firebase Realtime Database's child listener (see FirebaseDatabase); GeoFire's
 * queries listen with it.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);
}
