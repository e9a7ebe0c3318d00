/*
 * Stores a complaint at complaints/Pune/c1 in the in-memory database, then opens the complaint
 * page with matching "id" and "locality" extras. The tests check the fields shown and the status
 * colour and relative age. They also check that rewriting the stored record updates an open page,
 * and that a user's vote moves rather than adds up and is read back on reopening. A timestamp the
 * page cannot parse must be shown as stored. A user is registered before each page opens.
 */
package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ViewComplaintTest extends AppTestBase {

    private static String text(ViewComplaint page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int icon(ViewComplaint page, int id) {
        // Gives the drawable resource the image was built from, so icon swaps can be compared by
        // id.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static ViewComplaint open() {
        // These extras must match the path each test writes the complaint to.
        Intent intent = new Intent().putExtra("id", "c1").putExtra("locality", "Pune");
        ViewComplaint page = Robolectric.buildActivity(ViewComplaint.class, intent).setup().get();
        idle();
        return page;
    }

    @Test
    public void statusColourAndAgeFollowTheStoredComplaint() {
        register(new userInfo("Meera", "meera@example.com", "9000000001"), "secret1");
        // The page reads this same pattern. The age is three days plus five seconds, so it stays
        // past three days while the test runs; 3*24*3600*1000 = 259,200,000 ms is computed in int
        // and fits.
        String threeDaysAgo = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 24 * 3600 * 1000 - 5000));
        complaintInfo complaint = new complaintInfo("Asha Patil", "asha-uid", "Garbage Full", "Near school", "", threeDaysAgo, 18.52, 73.85, "Resolved");
        FirebaseDatabase.getInstance().getReference("complaints").child("Pune").child("c1").setValue(complaint);
        ViewComplaint page = open();
        assertEquals("3 days ago", text(page, R.id.textViewTime));
        assertEquals(Color.parseColor("#6CEE1A"), ((TextView) page.findViewById(R.id.textViewStatus)).getCurrentTextColor());

        complaint.status = "Ongoing";
        complaint.timestamp = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss").format(new Date());
        // Writing the same path again reaches the page's listener, so the open page redraws
        // without being reopened.
        FirebaseDatabase.getInstance().getReference("complaints").child("Pune").child("c1").setValue(complaint);
        idle();
        assertEquals("Ongoing", text(page, R.id.textViewStatus));
        assertEquals(Color.parseColor("#EE8A1A"), ((TextView) page.findViewById(R.id.textViewStatus)).getCurrentTextColor());
        // A timestamp of now leaves an age under a minute, told in seconds.
        assertTrue(text(page, R.id.textViewTime).endsWith(" seconds ago"));
    }

    @Test
    public void showsTheComplaintAndKeepsOneVotePerUser() {
        String uid = register(new userInfo("Ravi Kumar", "ravi@example.com", "9123456780"), "secret1");
        String twoHoursAgo = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000 - 5000));
        FirebaseDatabase.getInstance().getReference("complaints").child("Pune").child("c1")
                .setValue(new complaintInfo("Asha Patil", "asha-uid", "Garbage Full", "Near school", "", twoHoursAgo, 18.52, 73.85, "Open"));

        ViewComplaint page = open();
        assertEquals("Asha Patil", text(page, R.id.textViewName));
        assertEquals("Garbage Full", text(page, R.id.textViewComplaintName));
        assertEquals("Open", text(page, R.id.textViewStatus));
        assertEquals(Color.parseColor("#2C78F7"), ((TextView) page.findViewById(R.id.textViewStatus)).getCurrentTextColor());
        // Two hours and five seconds old reads as whole hours.
        assertEquals("2 hours ago", text(page, R.id.textViewTime));
        assertEquals("Near 18.52, 73.85, Pune", text(page, R.id.textViewAddress));

        page.findViewById(R.id.imageViewHappy).performClick();
        idle();
        // The count shows in brackets, and the happy icon switches to its active drawable.
        assertEquals("(1)", text(page, R.id.textViewHappy));
        assertEquals("(0)", text(page, R.id.textViewFrown));
        assertEquals(R.drawable.ic_feedback1, icon(page, R.id.imageViewHappy));

        page.findViewById(R.id.imageViewFrown).performClick();
        idle();
        assertEquals("(0)", text(page, R.id.textViewHappy));
        assertEquals("(1)", text(page, R.id.textViewFrown));
        assertEquals(R.drawable.greyhappy, icon(page, R.id.imageViewHappy));
        // The user's one vote record is replaced, not added to: after the frown it holds values 0.
        assertEquals(0, ((Number) ((Map<?, ?>) read("votes/c1/" + uid)).get("values")).intValue());

        ViewComplaint again = open();
        // A fresh page restores the frown icon and count from the stored vote.
        assertEquals(R.drawable.ic_feedback4, icon(again, R.id.imageViewFrown));
        assertEquals("(1)", text(again, R.id.textViewFrown));
    }

    @Test
    public void aTimestampThatDoesNotParseIsShownAsStored() {
        register(new userInfo("Kiran", "kiran@example.com", "9000000002"), "secret1");
        FirebaseDatabase.getInstance().getReference("complaints").child("Pune").child("c1")
                .setValue(new complaintInfo("Asha Patil", "asha-uid", "Garbage Full", "Near school", "", "2026.12.16 n. Chr. at 10:00:00", 18.52, 73.85, "Open"));
        ViewComplaint page = open();
        assertEquals("2026.12.16 n. Chr. at 10:00:00", text(page, R.id.textViewTime));
        assertEquals("Garbage Full", text(page, R.id.textViewComplaintName));
    }
}
