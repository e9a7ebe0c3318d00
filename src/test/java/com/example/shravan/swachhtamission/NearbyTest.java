package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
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

import java.util.List;

public class NearbyTest extends AppTestBase {

    /** 0.0001 degree of latitude is about 11 m. */
    @Test
    public void aMoveNearAComplaintNotifiesOfThatOneOnly() throws Exception {
        GeoFire places = new GeoFire(FirebaseDatabase.getInstance().getReference("complaintLocation").child("Pune"));
        places.setLocation("near", new GeoLocation(18.5004, 73.8), (key, error) -> { });
        places.setLocation("far", new GeoLocation(18.5010, 73.8), (key, error) -> { });
        idle();

        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(18.5, 73.8);
        Intent intent = new Intent().putExtra("Users", new userInfo("Asha Patil", "asha@example.com", "9876543210"));
        final controlPage control = Robolectric.buildActivity(controlPage.class, intent).setup().get();
        waitFor(() -> control.sendObj1().getmLastLocation() != null);

        final NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        deviceAt(18.50035, 73.8);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        idle();

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Intent view = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ViewComplaint.class.getName(), view.getComponent().getClassName());
        assertEquals("near", view.getStringExtra("id"));
        assertEquals("Pune", view.getStringExtra("locality"));
    }
}
