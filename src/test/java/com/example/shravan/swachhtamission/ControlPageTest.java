/*
 * Tests controlPage's bottom tabs and the My Complaints list. Each test opens the page for a fixed
 * user through the "Users" extra, switches tabs by selecting navigation items, and reads the
 * resulting fragment or list rows. Complaints are written straight to complaints/Pune/<id>, and
 * addresses come from the Pune geocoder shadow.
 */
package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.design.widget.BottomNavigationView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ControlPageTest extends AppTestBase {
    private final userInfo asha = new userInfo("Asha Patil", "asha@example.com", "9876543210");

    /**
     * Opens controlPage as the login would, with the user as the "Users" extra, then runs the main
     * looper so the startup work is done.
     */
    private controlPage open() {
        Intent intent = new Intent().putExtra("Users", asha);
        controlPage control = Robolectric.buildActivity(controlPage.class, intent).setup().get();
        idle();
        return control;
    }

    /**
     * Selects the bottom-navigation item and returns whatever fragment then fills the main frame.
     */
    private static Object tab(controlPage control, int item) {
        ((BottomNavigationView) control.findViewById(R.id.navigation)).setSelectedItemId(item);
        idle();
        return control.getFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwapHomeMyComplaintsAndProfile() {
        controlPage control = open();
        // The page greets the user with a toast of their name.
        assertEquals("Asha Patil", ShadowToast.getTextOfLatestToast());
        // Without location permission, the first started activity is the permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(control).getNextStartedActivity().getAction());
        assertTrue(control.getFragmentManager().findFragmentById(R.id.main_frame) instanceof homeFragment);
        // The around-me item is the one that shows MyComplaints.
        assertTrue(tab(control, R.id.navigation_around_me) instanceof MyComplaints);
        assertTrue(tab(control, R.id.navigation_profile) instanceof profileFragment);
        assertTrue(tab(control, R.id.navigation_home) instanceof homeFragment);
    }

    @Test
    public void profileTabShowsTheUser() {
        controlPage control = open();
        tab(control, R.id.navigation_profile);
        View profile = control.findViewById(R.id.main_frame);
        assertEquals("Asha Patil", text(profile, R.id.textViewName));
        assertEquals("asha@example.com", text(profile, R.id.textViewEmail));
        assertEquals("9876543210", text(profile, R.id.textViewMobile));
    }

    @Test
    public void myComplaintsListsOnlyTheUsersOwn() {
        // The signed-in uid is what marks c1 below as the user's own complaint.
        String uid = register(asha, "secret1");
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        String image = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        // Five minutes and five seconds back, so the age stays in the five-minute range while the
        // test runs.
        String fiveMinutesAgo = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss").format(new Date(System.currentTimeMillis() - 5 * 60 * 1000 - 5000));
        FirebaseDatabase.getInstance().getReference("complaints").child("Pune").child("c1")
                .setValue(new complaintInfo("Asha Patil", uid, "Dead Animal", "Behind the bus stop", image, fiveMinutesAgo, 18.52, 73.85, "Open"));
        // c2 belongs to another userKey and must be left out of the list.
        FirebaseDatabase.getInstance().getReference("complaints").child("Pune").child("c2")
                .setValue(new complaintInfo("Other", "someone-else", "Toilet Blockage", "Market", image, fiveMinutesAgo, 18.5, 73.8, "Open"));

        controlPage control = open();
        tab(control, R.id.navigation_around_me);
        ListView list = control.findViewById(R.id.listViewMyComplaints);
        assertEquals(1, list.getAdapter().getCount());
        // Builds the first row directly; its views show the stored fields, the decoded photo and
        // the geocoder's address.
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.imageViewRow)).getDrawable());
        assertEquals("Dead Animal", text(row, R.id.textViewComplaintName));
        assertEquals("5 minutes ago", text(row, R.id.textViewTime));
        assertEquals("Asha Patil", text(row, R.id.textViewName));
        assertEquals("Near 18.52, 73.85, Pune", text(row, R.id.textViewAddress));
        assertEquals("Behind the bus stop", text(row, R.id.textViewLandmark));
        assertEquals("Open", text(row, R.id.textViewStatus));

        // Discards the permission request so the next read gets the activity started by the item
        // click.
        shadowOf(control).getNextStartedActivity();
        list.performItemClick(row, 0, 0);
        Intent view = shadowOf(control).getNextStartedActivity();
        assertEquals(ViewComplaint.class.getName(), view.getComponent().getClassName());
        // The click passes the complaint's key and the locality it is stored under.
        assertEquals("c1", view.getStringExtra("id"));
        assertEquals("Pune", view.getStringExtra("locality"));
    }

    @Test
    public void myComplaintsShowsAComplaintWithNoAddressOrAgeFound() {
        String uid = register(new userInfo("Asha Patil", "asha.p@example.com", "9876543210"), "secret1");
        // With the geocoder failing, no address can be found for the row.
        PuneGeocoder.offline = true;
        FirebaseDatabase.getInstance().getReference("complaints").child("Pune").child("c1")
                .setValue(new complaintInfo("Asha Patil", uid, "Dead Animal", "Behind the bus stop", "", "2026.12.16 n. Chr. at 10:00:00", 18.52, 73.85, "Open"));
        controlPage control = open();
        tab(control, R.id.navigation_around_me);
        ListView list = control.findViewById(R.id.listViewMyComplaints);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("", text(row, R.id.textViewAddress));
        // The stored timestamp is expected exactly as written when no age can be worked out.
        assertEquals("2026.12.16 n. Chr. at 10:00:00", text(row, R.id.textViewTime));

        shadowOf(control).getNextStartedActivity();
        list.performItemClick(row, 0, 0);
        // The locality still comes from where the complaint is stored, not from the geocoder.
        assertEquals("Pune", shadowOf(control).getNextStartedActivity().getStringExtra("locality"));
    }

    @Test
    public void aLeftComplaintsTabNoLongerFollowsComplaints() {
        String uid = register(new userInfo("Asha Patil", "patil@example.com", "9876543210"), "secret1");
        controlPage control = open();
        tab(control, R.id.navigation_around_me);
        // Leaves the complaints tab before the new complaint is written.
        tab(control, R.id.navigation_profile);
        PuneGeocoder.lookups = 0;
        String now = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss").format(new Date());
        FirebaseDatabase.getInstance().getReference("complaints").child("Pune").child("c1")
                .setValue(new complaintInfo("Asha Patil", uid, "Dead Animal", "Behind the bus stop", "", now, 18.52, 73.85, "Open"));
        idle();
        // No geocoder lookup means the tab that was left did not process the new complaint.
        assertEquals(0, PuneGeocoder.lookups);
    }
}
