/*
 * Stand-in for Google Maps' map (see SupportMapFragment): keeps the camera target and the markers,
 * and lists them in the fragment's text view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final TextView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        show();
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder("Camera at " + cameraTarget);
        for (MarkerOptions marker : markers) {
            text.append("\nMarker ").append(marker.getTitle()).append(" at ").append(marker.getPosition());
        }
        view.setText(text);
    }
}
