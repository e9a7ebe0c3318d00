/*
 * Stand-in for Google Maps' fragment (play-services-maps is served only as AndroidX fragments, and a
 * map needs a renderer): it shows the map's camera and markers as text, and draws no tiles.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        map = new GoogleMap(view);
        return view;
    }

    /** Hands the map to the callback on the main thread, once the fragment's view is up. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        getView().post(() -> callback.onMapReady(map));
    }
}
