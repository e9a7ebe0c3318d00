/*
 * Tests the nearby-complaint notifications. Complaints are placed with GeoFire under
 * complaintLocation/Pune along longitude 73.8, and the device fix is moved along the same line.
 * The test then checks which notifications the NotificationManager shadow holds and which
 * complaint each one opens. The geocoder lookup count shows whether controlPage still handles
 * location updates.
 */
package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 0.0001 degree of latitude is about 11 m. */
public class NearbyTest extends AppTestBase {

    /**
     * Writes only the GeoFire location, not a complaint record; longitude is always 73.8, so only
     * latitude sets the distance.
     */
    private static void complaintAt(String id, double latitude) {
        new GeoFire(FirebaseDatabase.getInstance().getReference("complaintLocation").child("Pune"))
                .setLocation(id, new GeoLocation(latitude, 73.8), (key, error) -> { });
        idle();
    }

    /**
     * Returns the controller, not the activity, so a test can drive the lifecycle itself.
     */
    private static ActivityController<controlPage> openAt(double latitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(latitude, 73.8);
        Intent intent = new Intent().putExtra("Users", new userInfo("Asha Patil", "asha@example.com", "9876543210"));
        return Robolectric.buildActivity(controlPage.class, intent).setup();
    }

    private static List<Notification> posted() {
        Application application = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String opens(Notification notification) {
        // Each notification's tap intent must open ViewComplaint for a Pune complaint; the
        // returned id says which complaint.
        Intent view = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ViewComplaint.class.getName(), view.getComponent().getClassName());
        assertEquals("Pune", view.getStringExtra("locality"));
        return view.getStringExtra("id");
    }

    @Test
    public void aMoveNearAComplaintNotifiesOfThatOneOnly() throws Exception {
        complaintAt("near", 18.5004);
        complaintAt("far", 18.5010);
        final controlPage control = openAt(18.5).get();
        waitFor(() -> control.getNotifGPS().getmLastLocation() != null);

        // Moving from 18.5 to 18.50035 puts "near" 0.00005 degree away, about 5.5 m, while "far"
        // is 0.00065 degree away, about 72 m.
        deviceAt(18.50035, 73.8);
        waitFor(() -> !posted().isEmpty());
        idle();

        assertEquals(1, posted().size());
        assertEquals("near", opens(posted().get(0)));
    }

    /** The first two fixes come while the geocoder fails; the next one finds the address. */
    @Test
    public void startingBesideComplaintsNotifiesOfEachOnceTheAddressIsFound() throws Exception {
        complaintAt("north", 18.5002);
        complaintAt("south", 18.4998);
        PuneGeocoder.offline = true;
        openAt(18.5);
        waitFor(() -> PuneGeocoder.lookups >= 2);
        // Once the geocoder works again, both north and south, each 0.0002 degree or about 22 m
        // from the fix, are expected to be notified.
        PuneGeocoder.offline = false;
        waitFor(() -> !posted().isEmpty());
        idle();

        assertEquals(2, posted().size());
        Set<String> ids = new HashSet<>(Arrays.asList(opens(posted().get(0)), opens(posted().get(1))));
        assertEquals(new HashSet<>(Arrays.asList("north", "south")), ids);
    }

    @Test
    public void aPlaceLeftBehindIsNoLongerWatched() throws Exception {
        openAt(18.5);
        waitFor(() -> PuneGeocoder.lookups >= 2);
        // Moves 0.0005 degree, about 55 m, north; the third lookup shows the move was handled.
        deviceAt(18.5005, 73.8);
        waitFor(() -> PuneGeocoder.lookups >= 3);
        // Placed 0.0001 degree south of the first fix but about 66 m from the current one, so no
        // notification is expected.
        complaintAt("behind", 18.4999);
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aClosedControlPageStopsFollowingTheDevice() throws Exception {
        ActivityController<controlPage> control = openAt(18.5);
        waitFor(() -> PuneGeocoder.lookups >= 2);
        // After destroy, the move and a six-second wait must bring no further geocoder lookup.
        control.pause().stop().destroy();
        deviceAt(18.5005, 73.8);
        Thread.sleep(6000);
        idle();
        assertEquals(2, PuneGeocoder.lookups);
    }
}
