/*
 * Inflates the profile layout and copies the name, email and mobile of the host activity's user
 * into its three text views.
 */
package com.example.shravan.swachhtamission;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Profile tab: the signed-in user's name, email and mobile.
 */
public class profileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Relies on the host being controlPage and on its user being set; a null user here would
        // throw on the first getter.
        userInfo user = ((controlPage) getActivity()).getUserInfo();
        ((TextView) view.findViewById(R.id.textViewName)).setText(user.getName());
        ((TextView) view.findViewById(R.id.textViewEmail)).setText(user.getEmail());
        ((TextView) view.findViewById(R.id.textViewMobile)).setText(user.getMobile());
        return view;
    }
}
