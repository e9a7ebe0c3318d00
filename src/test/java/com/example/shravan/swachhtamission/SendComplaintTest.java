/*
 * Drives the complaint form through its two steps: first a category picked from the grid, then a
 * landmark and a camera photo before submit. The tests check the toast each refusal shows, and
 * what a lodged complaint leaves in the in-memory database under complaints/<locality> and
 * complaintLocation/<locality>/<id>. They also cover the back, cancel, no-address and
 * scrolled-grid paths. Each test builds the activity from an intent whose "location" extra is a
 * userLocation.
 */
package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class SendComplaintTest extends AppTestBase {

    @Test
    public void lodgesAComplaintWithCategoryPhotoAndLandmark() {
        userInfo asha = new userInfo("Asha Patil", "asha@example.com", "9876543210");
        // The uid returned here must come back as the complaint's userKey, which ties the stored
        // record to the signed-in reporter.
        String uid = register(asha, "secret1");
        Intent intent = new Intent().putExtra("location", new userLocation(18.52, 73.85)).putExtra("Users", asha);
        SendComplaint page = Robolectric.buildActivity(SendComplaint.class, intent).setup().get();
        idle();
        // Pune, the last part of this address, is the locality the complaint is filed under
        // further down.
        assertEquals("Near 18.52, 73.85, Pune", ((TextView) page.findViewById(R.id.textViewAddress)).getText().toString());

        click(page, R.id.floatingActionButtonNext);
        assertEquals("Select Atleast One Category", ShadowToast.getTextOfLatestToast());
        // No submit button means the form is still on the category grid.
        assertNull(page.findViewById(R.id.buttonSubmit));

        GridView grid = page.findViewById(R.id.gridView);
        // Position 2 is the Open Dumping cell, as the name on the next step shows.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        click(page, R.id.floatingActionButtonNext);
        assertEquals("Open Dumping", ((TextView) page.findViewById(R.id.complaintName)).getText().toString());

        // Submit checks the landmark before the photo, so each refusal appears in turn.
        click(page, R.id.buttonSubmit);
        assertEquals("Please Enter Some Landmark For Locating Appropriately", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.landmark)).setText("Opposite the temple");
        click(page, R.id.buttonSubmit);
        assertEquals("Add Some Kind Of Image ", ShadowToast.getTextOfLatestToast());

        click(page, R.id.buttonTakePhoto);
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries an 8x8 bitmap in the "data" extra, where a camera app returns its
        // thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, photo);
        click(page, R.id.buttonSubmit);

        assertEquals("Complaint Lodged", ShadowToast.getTextOfLatestToast());
        assertEquals(controlPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The complaint sits under a generated key, so the single key is read back first and used
        // for both paths.
        Map<?, ?> complaints = (Map<?, ?>) read("complaints/Pune");
        assertEquals(1, complaints.size());
        String id = (String) complaints.keySet().iterator().next();
        Map<?, ?> complaint = (Map<?, ?>) complaints.get(id);
        assertEquals("Open", complaint.get("status"));
        assertEquals("Open Dumping", complaint.get("complaintName"));
        assertEquals("Opposite the temple", complaint.get("complaintLandmark"));
        assertEquals(uid, complaint.get("userKey"));
        assertNotNull(complaint.get("imgMap"));
        Map<?, ?> place = (Map<?, ?>) read("complaintLocation/Pune/" + id);
        // The location entry follows GeoFire's layout: "l" lists latitude then longitude, and "g"
        // holds the geohash.
        assertEquals(18.52, (Double) ((List<?>) place.get("l")).get(0), 1e-9);
        assertNotNull(place.get("g"));
    }

    @Test
    public void backReturnsToTheGridAndClearsTheCategory() {
        // There is no "Users" extra here, and these paths stop before any complaint is written.
        Intent intent = new Intent().putExtra("location", new userLocation(18.52, 73.85));
        SendComplaint page = Robolectric.buildActivity(SendComplaint.class, intent).setup().get();
        idle();
        GridView grid = page.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(7), 7, 0);
        assertEquals("Toilet Blockage", ShadowToast.getTextOfLatestToast());
        click(page, R.id.floatingActionButtonNext);
        // Back returns to the grid and drops the chosen category, so Next refuses again as if none
        // were picked.
        click(page, R.id.floatingActionButtonBack);
        assertNull(page.findViewById(R.id.buttonSubmit));
        assertNotNull(page.findViewById(R.id.gridView));
        click(page, R.id.floatingActionButtonNext);
        assertEquals("Select Atleast One Category", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelGoesBackToControlPage() {
        Intent intent = new Intent().putExtra("location", new userLocation(18.52, 73.85));
        SendComplaint page = Robolectric.buildActivity(SendComplaint.class, intent).setup().get();
        click(page, R.id.buttonCancel);
        assertEquals(controlPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAddressTheFormOpensButSubmitRefuses() {
        // With the geocoder offline no address resolves; the form still opens, and only submit
        // refuses.
        PuneGeocoder.offline = true;
        Intent intent = new Intent().putExtra("location", new userLocation(18.52, 73.85));
        SendComplaint page = Robolectric.buildActivity(SendComplaint.class, intent).setup().get();
        GridView grid = page.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(page, R.id.floatingActionButtonNext);
        ((TextView) page.findViewById(R.id.landmark)).setText("Opposite the temple");
        click(page, R.id.buttonTakePhoto);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, photo);
        click(page, R.id.buttonSubmit);
        assertEquals("Address Not Found make sure net is on!", ShadowToast.getTextOfLatestToast());
        // Nothing is written anywhere under complaints.
        assertNull(read("complaints"));
    }

    /** Only six cells fit, scrolled down to the last one: cells 3 to 8 are the grid's children. */
    @Test
    public void aScrolledGridMarksTheTappedCellAndBackClearsIt() {
        Intent intent = new Intent().putExtra("location", new userLocation(18.52, 73.85));
        SendComplaint page = Robolectric.buildActivity(SendComplaint.class, intent).setup().get();
        GridView grid = page.findViewById(R.id.gridView);
        grid.getLayoutParams().height = 400;
        grid.requestLayout();
        grid.setSelection(8);
        idle();
        // Children are numbered from the first visible cell, so position 7 with position 3 at the
        // top is child 4.
        View cell = grid.getChildAt(7 - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, 7, 0);
        // The tapped cell turns light grey, rgb(211, 211, 211), and back turns the same view
        // transparent again.
        assertEquals(Color.rgb(211, 211, 211), ((ColorDrawable) cell.getBackground()).getColor());
        click(page, R.id.floatingActionButtonNext);
        assertEquals("Toilet Blockage", ((TextView) page.findViewById(R.id.complaintName)).getText().toString());
        click(page, R.id.floatingActionButtonBack);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) cell.getBackground()).getColor());
    }
}
