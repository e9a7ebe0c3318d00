package com.example.shravan.swachhtamission;

import static org.junit.Assert.assertEquals;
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
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static ViewComplaint open() {
        Intent intent = new Intent().putExtra("id", "c1").putExtra("locality", "Pune");
        ViewComplaint page = Robolectric.buildActivity(ViewComplaint.class, intent).setup().get();
        idle();
        return page;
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
        assertEquals("2 hours ago", text(page, R.id.textViewTime));
        assertEquals("Near 18.52, 73.85, Pune", text(page, R.id.textViewAddress));

        page.findViewById(R.id.imageViewHappy).performClick();
        idle();
        assertEquals("(1)", text(page, R.id.textViewHappy));
        assertEquals("(0)", text(page, R.id.textViewFrown));
        assertEquals(R.drawable.ic_feedback1, icon(page, R.id.imageViewHappy));

        page.findViewById(R.id.imageViewFrown).performClick();
        idle();
        assertEquals("(0)", text(page, R.id.textViewHappy));
        assertEquals("(1)", text(page, R.id.textViewFrown));
        assertEquals(R.drawable.greyhappy, icon(page, R.id.imageViewHappy));
        assertEquals(0, ((Number) ((Map<?, ?>) read("votes/c1/" + uid)).get("values")).intValue());

        ViewComplaint again = open();
        assertEquals(R.drawable.ic_feedback4, icon(again, R.id.imageViewFrown));
        assertEquals("(1)", text(again, R.id.textViewFrown));
    }
}
