/*
 * Shows the signed-in user's own complaints as a list and opens ViewComplaint for the one tapped.
 * A value listener on the whole complaints tree, stored as locality then complaint key, rebuilds
 * three parallel lists on every change: row items for the adapter, complaint keys, and the
 * locality each complaint sits under. For each matching complaint, its image string is decoded to
 * a bitmap, its timestamp is turned into a relative age, and its coordinates are geocoded into an
 * address line. The listener is registered in onCreateView and removed in onDestroyView, so it
 * lives only as long as the view.
 */
package com.example.shravan.swachhtamission;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.firebase.geofire.GeoFire;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MyComplaints extends Fragment {
    private List<MyComplaintRowItem> rowItems;
    private GeoFire geoFire;
    private DatabaseReference databaseReference;
    private ListView listView;
    private List<String> locality;
    private Geocoder geocoder;
    private List<String> complaintId;
    private NotifGPS notifGPS;
    private SeekBar seekBar;
    private TextView textViewSeekbar;
    private ValueEventListener complaintsListener;

    /**
     * Base64-decodes the string, then decodes the bytes as an image. Any exception, such as
     * malformed Base64, yields null, and BitmapFactory itself returns null for bytes it cannot
     * read, so callers get either a bitmap or null.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }


    /**
     * Turns a timestamp in the pattern SendComplaint writes into a rough age, using the first unit
     * whose count is under its limit. TimeUnit conversions truncate, so a complaint 90 minutes old
     * gives 5400 seconds and 90 minutes, both at least 60, then 1 hour, which is under 24, so it
     * reads "1 hours ago". A timestamp ahead of the device clock gives a negative difference and
     * lands in the seconds branch.
     */
    public String dateParse(String oldstring) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(oldstring);
        } catch (ParseException e) {
            e.printStackTrace();
            // Written in another form, e.g. another locale's era: shown as stored
            return oldstring;
        }
        Date dateNow = new Date();
        long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(dateNow.getTime() - date.getTime());
        long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(dateNow.getTime() - date.getTime());
        long diffInHours = TimeUnit.MILLISECONDS.toHours(dateNow.getTime() - date.getTime());
        long diffInDays = TimeUnit.MILLISECONDS.toDays(dateNow.getTime() - date.getTime());
        if (diffInSeconds < 60) {
            return diffInSeconds + " seconds ago";

        } else if (diffInMinutes < 60) {
            return diffInMinutes + " minutes ago";

        } else if (diffInHours < 24) {
            return diffInHours + " hours ago";

        } else {
            return diffInDays + " days ago";
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_blank_fragment2, container, false);
        listView = view.findViewById(R.id.listViewMyComplaints);
        geocoder = new Geocoder(getActivity());

        // Position i indexes rowItems, complaintId and locality alike, because onDataChange
        // appends to all three together; ViewComplaint gets the key and its locality so it can
        // find the record.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(),ViewComplaint.class);
                Log.d("CHECK1",complaintId.get(i));
                intent.putExtra("id",complaintId.get(i));
                intent.putExtra("locality",locality.get(i));
                startActivity(intent);

            }
        });


        // addValueEventListener fires once now and again after every change anywhere under
        // "complaints", so the whole list is rebuilt each time.
        // It is removed again in onDestroyView.
        complaintsListener = FirebaseDatabase.getInstance().getReference("complaints").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Fresh lists on each change, so removed or edited complaints do not linger; the
                // click handler reads whichever lists are current.
                locality =new ArrayList<String>();
                complaintId=new ArrayList<>();
                rowItems=new ArrayList<>();
                for(DataSnapshot localitySnapshot:dataSnapshot.getChildren()){
                    for(DataSnapshot complaintSnapshot:localitySnapshot.getChildren())
                    {
                        complaintInfo  info=complaintSnapshot.getValue(complaintInfo.class);
                        // Only complaints whose stored user key equals the signed-in user's uid
                        // are shown; a signed-in user is needed here, since getCurrentUser returns
                        // null when nobody is signed in.
                        if(FirebaseAuth.getInstance().getCurrentUser().getUid().equals(info.getUserKey())){
                            Log.d("see",info.getComplaintName());
                            List<Address> addresses=null;
                            try {
                                addresses = geocoder.getFromLocation(info.getLatitude(),
                                        info.getLongitude(), 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // With no address found, the address line is left empty
                            Address address=addresses == null || addresses.isEmpty() ? new Address(Locale.getDefault()) : addresses.get(0);
                            // The row image is null when the stored string does not decode.
                            MyComplaintRowItem rowItem=new MyComplaintRowItem(StringToBitMap(info.getImgMap()),info.getComplaintName(),dateParse(info.getTimestamp()),info.name,address.getAddressLine(0),info.getComplaintLandmark(),info.getStatus());
                            rowItems.add(rowItem);
                            complaintId.add(complaintSnapshot.getKey());
                            // The locality the complaint is stored under, which ViewComplaint reads
                            locality.add(localitySnapshot.getKey());
                        }
                    }
                }
                // A new adapter per change replaces the old one, so the list mirrors the latest
                // snapshot.
                myComplaintBaseAdapter adapter = new myComplaintBaseAdapter(getActivity(),rowItems);
                listView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same listener object that was added in onCreateView, so no further snapshots
        // arrive after the view is gone.
        FirebaseDatabase.getInstance().getReference("complaints").removeEventListener(complaintsListener);
    }

}
