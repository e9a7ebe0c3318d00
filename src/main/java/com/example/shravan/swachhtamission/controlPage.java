/*
 * Main screen after login, holding a bottom navigation bar that swaps three fragments in and out
 * of one frame. onCreate builds each fragment once and reuses it on every tab switch. It also
 * reads the logged-in user from the Intent, starts the NotifGPS helper and asks for fine location
 * permission. Fragments can reach the user and the GPS helper through the two getters.
 */
package com.example.shravan.swachhtamission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomNavigationView.OnNavigationItemSelectedListener;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class controlPage extends Activity {



    private TextView mTextMessage;
    private FrameLayout mMainFrame;
    private profileFragment profileFragment;
    private homeFragment homeFragment;
    private MyComplaints myComplaints;
    private userInfo userInfo;
    private NotifGPS notifGPS;

    /**
     * Maps each bottom tab to its fragment; true marks the tab as selected, and false for any
     * other id leaves the selection as it was.
     */
    private OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    setFragment(homeFragment);
                    return true;
                // The around-me tab opens the MyComplaints fragment.
                case R.id.navigation_around_me:
                    setFragment(myComplaints);
                    return true;
                case R.id.navigation_profile:
                    setFragment(profileFragment);
                    return true;
            }
            return false;
        }
    };

    /**
     * Replace removes whatever fragment is in main_frame before adding the new one, so only one
     * tab's content is shown at a time.
     */
    private void setFragment(Fragment fragment){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_frame, fragment);
        fragmentTransaction.commit();
    }


    /**
     * Marked for API 23 and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control__page);
        RelativeLayout relativeLayout = findViewById(R.id.container);
        // Moving focus to the container and hiding the soft keyboard below keep the keyboard
        // closed when the screen opens.
        relativeLayout.requestFocus();
        Intent intent = getIntent();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        myComplaints = new MyComplaints();

        // The caller must pass the user under the "Users" extra, since its name is shown straight
        // away in the toast.
        userInfo = (userInfo) intent.getSerializableExtra("Users");
        Toast.makeText(getApplicationContext(), userInfo.getName(), Toast.LENGTH_SHORT).show();

        mMainFrame = findViewById(R.id.main_frame);
        homeFragment = new homeFragment();
        profileFragment = new profileFragment();
        // The GPS helper is given this activity and started before any fragment is shown, so it is
        // running while the home fragment loads.
        notifGPS = new NotifGPS(this);
        notifGPS.start();
        setFragment(homeFragment);

        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Asks for fine location with request code 123; the code is what identifies this request
        // when the result comes back.
        ActivityCompat.requestPermissions(controlPage.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                123);
    }

    /**
     * Lets fragments hosted here reach the GPS helper started in onCreate.
     */
    public NotifGPS getNotifGPS() {
        return notifGPS;
    }

    /**
     * Returns the user read from the Intent in onCreate; it is null if called before then.
     */
    public userInfo getUserInfo(){ return userInfo; }

}
