/*
 * Supplies a fragment whose whole view is the fragment_blank layout, inflated on demand with no
 * state or arguments of its own.
 */
package com.example.shravan.swachhtamission;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BlankFragment extends Fragment
{

    public BlankFragment() {
        // Required empty public constructor
    }

    /**
     * Passing false lets the fragment manager attach the returned view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

}
