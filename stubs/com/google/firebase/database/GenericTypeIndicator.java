/*
 * Stand-in for the Firebase Realtime Database's type token (see FirebaseDatabase); GeoFire reads its
 * entries through it.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
