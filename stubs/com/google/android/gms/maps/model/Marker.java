/*
 * Stand-in for Google Maps' placed marker (see SupportMapFragment); the app keeps none.
 */
package com.google.android.gms.maps.model;

public final class Marker {
}
