/*
 * Checks the home tab's new-complaint button twice. The first time there is no location permission
 * and no fix, so the button only shows a toast. The second time permission is granted and a fix is
 * simulated, so it opens SendComplaint carrying that place and the user.
 */
package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTabTest extends AppTestBase {

    /** The first activity that controlPage starts is the location permission request. */
    @Test
    public void homeTapStartsAComplaintAtTheCurrentFix() throws Exception {
        Intent intent = new Intent().putExtra("Users", new userInfo("Asha Patil", "asha@example.com", "9876543210"));
        controlPage noFix = Robolectric.buildActivity(controlPage.class, intent).setup().get();
        idle();
        // Drops that first started activity so the check after the click sees only what the button
        // started.
        shadowOf(noFix).getNextStartedActivity();
        // Clears the greeting toast so that only the button's toast can match.
        ShadowToast.reset();
        noFix.findViewById(R.id.buttonNewComplaint).performClick();
        assertEquals("Location Not Found make sure gps is on!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noFix).getNextStartedActivity());

        // Granting fine location before launch lets controlPage receive GPS fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(18.52, 73.85);
        final controlPage control = Robolectric.buildActivity(controlPage.class, intent).setup().get();
        // The fix arrives asynchronously, so the test polls until NotifGPS holds it.
        waitFor(() -> control.getNotifGPS().getmLastLocation() != null);
        shadowOf(control).getNextStartedActivity();

        control.findViewById(R.id.buttonNewComplaint).performClick();
        Intent send = shadowOf(control).getNextStartedActivity();
        assertEquals(SendComplaint.class.getName(), send.getComponent().getClassName());
        userLocation place = (userLocation) send.getSerializableExtra("location");
        // Coordinates travel as doubles and are compared within 1e-9.
        assertEquals(18.52, place.latitude, 1e-9);
        assertEquals(73.85, place.longitude, 1e-9);
        assertEquals("Asha Patil", ((userInfo) send.getSerializableExtra("Users")).getName());
    }
}
