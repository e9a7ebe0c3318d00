/*
 * Common base for the Robolectric tests. It installs a geocoder shadow and resets the Firebase
 * singletons and the shadow's counters before every test. It also offers helpers that register
 * users, move the simulated GPS fix, click views, read database paths and follow started
 * activities. Most helpers end by running the main looper, so queued callbacks have run by the
 * time they return.
 */
package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Starts each test on an empty database, signed out, with the device's geocoder placing every
 * point in Pune.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.PuneGeocoder.class)
public abstract class AppTestBase {

    /**
     * Replaces Geocoder.getFromLocation for every test in the subclasses; its static fields are
     * shared across tests and must be reset between them.
     */
    @Implements(Geocoder.class)
    public static class PuneGeocoder {
        /** Set, the geocoder fails as it does with no network. */
        static boolean offline;
        /**
         * Counts every call, failed ones included, so tests can wait for a given number of
         * location updates to reach the geocoder.
         */
        static int lookups;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            lookups++;
            if (offline) {
                throw new IOException("no network");
            }
            Address address = new Address(Locale.US);
            address.setLocality("Pune");
            // The line is built from the coordinates, so 18.52 and 73.85 give "Near 18.52, 73.85,
            // Pune".
            address.setAddressLine(0, "Near " + latitude + ", " + longitude + ", Pune");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void emptyBackend() throws Exception {
        forget(FirebaseDatabase.class);
        newPhone();
        PuneGeocoder.offline = false;
        PuneGeocoder.lookups = 0;
    }

    /** Signed out, with the accounts kept: a returning user on a new phone. */
    static void newPhone() throws Exception {
        forget(FirebaseAuth.class);
    }

    private static void forget(Class<?> service) throws Exception {
        // Nulls the static field named instance through reflection; a class without that field
        // makes getDeclaredField throw NoSuchFieldException.
        Field instance = service.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Makes the account (signed in) with its profile at users/<uid>, and returns the uid. */
    static String register(userInfo user, String password) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(user.getEmail(), password);
        // Expects the account to be signed in as soon as the create call returns; a null current
        // user here would throw.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(user);
        // Lets the profile write, and any callbacks it queued, run before the uid is returned.
        idle();
        return uid;
    }

    /** The device's GPS reports this fix from now on. */
    static void deviceAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        Context application = RuntimeEnvironment.getApplication();
        // Passes this fix to the listeners registered with the shadow location manager.
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds; background threads post to it. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds; it checks every 50 ms and runs the main looper between checks
        // so that posted work lands.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            idle();
        }
    }

    static Object read(String path) {
        // A one-slot array lets the anonymous listener hand its value back, since the listener
        // can't assign a local variable.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        // Null when the path holds nothing or the value didn't arrive during the idle; a cancelled
        // read is ignored.
        return value[0];
    }

    /** Starts the activity that from asked for, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent off the queue, so a second call sees the activity started after this
        // one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the same intent, so the extras reach the new activity.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }
}
