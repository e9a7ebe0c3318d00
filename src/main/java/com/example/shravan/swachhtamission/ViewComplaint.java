/*
 * Shows one complaint in full and lets the signed-in user vote on it. onCreate reads the complaint
 * id and locality from the launching Intent, then attaches three live Firebase listeners: one
 * rebuilds the happy and frown totals under votes/<id>, one highlights the current user's own
 * vote, and one fills the photo, name, status, age and street address from
 * complaints/<locality>/<id>. onClick writes the user's vote back to the same votes node, so the
 * total listener picks up the change and refreshes the counts.
 */
package com.example.shravan.swachhtamission;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewComplaint extends AppCompatActivity implements View.OnClickListener{
    private ImageView imageViewPic;
    private TextView textViewName;
    private TextView textViewStatus;
    private TextView textViewTime;
    private TextView textViewAddress;
    private TextView textViewComplaintName;

    private TextView textViewComment;
    private TextView textViewHappy;
    private TextView textViewFrown;

    private ImageView imageViewHappy;
    private ImageView imageViewFrown;
    private ImageView imageViewComment;

    private ListView listView;

    private Geocoder geocoder;

    /**
     * Last vote totals from the votes listener, replaced wholesale on each update.
     */
    private int globalUp, globalDown;

    private String id;
    private String locality;

    private DatabaseReference databaseReference;

    /**
     * Latest snapshot of the complaint, reassigned every time the complaints node changes.
     */
    private complaintInfo complaintInfo;

    /**
     * Turns the Base64 image text stored with a complaint into a Bitmap; malformed Base64 is
     * caught and gives null, and BitmapFactory also returns null for bytes that are not an image,
     * which setImageBitmap shows as an empty view.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0,
                    encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Turns a stored timestamp into a relative age using the largest unit that fits, with each
     * unit truncated: 90 seconds old gives "1 minutes ago" because seconds is not under 60 but
     * minutes is 1, and 50 hours old gives "2 days ago".
     */
    public String dateParse(String dateTime){
        // Stored timestamps must match this pattern exactly, including the era field and the
        // literal "at", to be shown as an age.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Written in another form, e.g. another locale's era: shown as stored
            return dateTime;
        }
        Date nows =  new Date();

        // All four units come from the same millisecond gap, so the checks below can step from the
        // smallest unit up to the largest.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(nows.getTime() - d.getTime());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(nows.getTime() - d.getTime());
        long hours = TimeUnit.MILLISECONDS.toHours(nows.getTime() - d.getTime());
        long days = TimeUnit.MILLISECONDS.toDays(nows.getTime() - d.getTime());

        if(seconds<60) return seconds + " seconds ago";
        else if(minutes<60) return minutes + " minutes ago" ;
        else if(hours<24) return hours + " hours ago";
        else return days + " days ago";
    }

    /**
     * Stores the tapped face as this user's single vote: 1 for happy, 0 for frown, written under
     * votes/<complaint id>/<user id>.
     */
    @Override
    public void onClick(View view) {
        if(view == imageViewComment){

        }

        else if(view == imageViewFrown){
            // The write replaces any earlier vote by this user, so switching faces moves the vote
            // and never adds a second one; it assumes a user is signed in.
            FirebaseDatabase.getInstance().getReference("votes").child(this.id).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(new Votes(0));
            // Lights the chosen face and greys the other, so the icons show the new vote before
            // the listener reports back.
            imageViewFrown.setImageResource(R.drawable.ic_feedback4);
            imageViewHappy.setImageResource(R.drawable.greyhappy);
        }

        else if(view == imageViewHappy){
            FirebaseDatabase.getInstance().getReference("votes").child(this.id).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(new Votes(1));
            imageViewHappy.setImageResource(R.drawable.ic_feedback1);
            imageViewFrown.setImageResource(R.drawable.greyfrown);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_complaint);
        Intent intent = getIntent();
        geocoder = new Geocoder(this);

        this.imageViewPic = findViewById(R.id.picView);
        this.textViewName = findViewById(R.id.textViewName);
        this.textViewStatus = findViewById(R.id.textViewStatus);
        this.textViewTime = findViewById(R.id.textViewTime);
        this.textViewAddress = findViewById(R.id.textViewAddress);
        this.textViewComplaintName = findViewById(R.id.textViewComplaintName);
        this.imageViewHappy = findViewById(R.id.imageViewHappy);
        this.imageViewFrown = findViewById(R.id.imageViewFrown);
        this.textViewFrown = findViewById(R.id.textViewFrown);
        this.textViewHappy = findViewById(R.id.textViewHappy);
        imageViewFrown.setOnClickListener(this);
        imageViewHappy.setOnClickListener(this);

        // The complaint id and locality must both be present as Intent extras, because the
        // database paths below are built from them.
        WrapperPasser wrapperPasser = (WrapperPasser) intent.getSerializableExtra("wrapper");
        this.id = intent.getStringExtra("id");
        this.locality = intent.getStringExtra("locality");
        Log.d("yedek", this.id);

        // Live listener on every vote for this complaint; each change recounts from zero so no
        // stale totals carry over.
        FirebaseDatabase.getInstance().getReference("votes").child(this.id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                int tempUp = 0, tempDown = 0;
                for (DataSnapshot ds:dataSnapshot.getChildren()) {
                    for (DataSnapshot dds:ds.getChildren()) {
                        Votes votes = ds.getValue(Votes.class);
                        switch (votes.getValues()){
                            case 1: tempUp++; break;
                            case 0: tempDown++; break;
                        }
                        Log.d("ANUJ", String.valueOf(ds.getValue()));
                    }
                }
                // Keeps the latest totals in fields and shows them in parentheses beside each
                // face, e.g. "(3)".
                globalUp = tempUp;
                globalDown = tempDown;
                textViewHappy.setText("(" + tempUp + ")");
                textViewFrown.setText("(" + tempDown + ")");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Listens only to this user's own vote node, so a vote saved in an earlier session is
        // highlighted when the screen opens.
        FirebaseDatabase.getInstance().getReference("votes").child(this.id).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An absent vote node has no children, so no icon is changed until the user has
                // voted.
                if(dataSnapshot.getChildrenCount() > 0){
                    Votes votes = dataSnapshot.getValue(Votes.class);
                    switch (votes.getValues()){
                        case 1: imageViewHappy.setImageResource(R.drawable.ic_feedback1); break;
                        case 0: imageViewFrown.setImageResource(R.drawable.ic_feedback4); break;
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        Log.d("234", "aas" + locality);
        // Complaints are grouped by locality, so both the locality and the id are needed to reach
        // this record.
        this.databaseReference = FirebaseDatabase.getInstance().getReference("complaints").child(this.locality).child(this.id);

        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Runs on first attach and again on every later edit, so a status change made
                // elsewhere updates this screen live.
                complaintInfo = dataSnapshot.getValue(complaintInfo.class);
                Log.d("SHR1", String.valueOf(complaintInfo.getName()));
                imageViewPic.setImageBitmap(StringToBitMap(complaintInfo.getImgMap()));
                textViewName.setText(complaintInfo.getName());
                Log.d("JITEN", complaintInfo.getStatus()) ;
                // Colours the status by its value; any status other than these three keeps the
                // TextView's current colour.
                switch (complaintInfo.getStatus()){
                    case "Open": textViewStatus.setTextColor(Color.parseColor("#2C78F7")); break;
                    case "Ongoing": textViewStatus.setTextColor(Color.parseColor("#EE8A1A")); break;
                    case "Resolved": textViewStatus.setTextColor(Color.parseColor("#6CEE1A")); break;
                }
                textViewStatus.setText(complaintInfo.getStatus());
                textViewTime.setText(dateParse(complaintInfo.getTimestamp()));
                textViewComplaintName.setText(complaintInfo.getComplaintName());

                Log.d("123", String.valueOf(complaintInfo.getLatitude()));
                List<Address> addresses = null;
                try {
                    // Reverse geocodes the stored coordinates, asking for at most one match; this
                    // runs inside the listener callback.
                    addresses = geocoder.getFromLocation(
                            complaintInfo.getLatitude(),
                            complaintInfo.getLongitude(),
                            1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Geocoding can fail or find nothing; leave the address empty then
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    textViewAddress.setText(address.getAddressLine(0));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
