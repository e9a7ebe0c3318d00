/*
 * Inflates the home layout and wires its new-complaint button. On each tap it reads the last GPS
 * fix from the host activity, then either warns with a toast or opens the complaint form with that
 * place and the user's profile.
 */
package com.example.shravan.swachhtamission;

import android.app.Fragment;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Home tab: a tap starts SendComplaint at the fix that controlPage's NotifGPS holds.
 */
public class homeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.buttonNewComplaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be controlPage; any other activity makes this cast throw
                // ClassCastException.
                controlPage control = (controlPage) getActivity();
                Location location = control.getNotifGPS().getmLastLocation();
                // No fix has arrived yet, for example before location permission is granted, so
                // nothing is started.
                if (location == null) {
                    Toast.makeText(getActivity(), "Location Not Found make sure gps is on!", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), SendComplaint.class);
                intent.putExtra("location", new userLocation(location.getLatitude(), location.getLongitude()));
                intent.putExtra("Users", control.getUserInfo());
                startActivity(intent);
            }
        });
        return view;
    }
}
