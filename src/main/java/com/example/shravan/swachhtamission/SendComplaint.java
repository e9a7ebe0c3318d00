/*
 * Lets a signed-in user file a complaint at a location passed in by the caller, in two stages on
 * one screen. onCreate geocodes that location into an address line and a locality, and shows a
 * category grid first; once a category is picked, Next swaps in the second stage, where the camera
 * photo and a landmark are added. Submit checks landmark, photo and locality, then writes the
 * complaint under complaints/<locality>/<new key>. Only after that write succeeds does it store
 * the position with GeoFire under complaintLocation/<locality> with the same key. MyComplaints
 * lists the first path and NotifGPS queries the second; both cancel and a finished submit return
 * to controlPage with the user info.
 */
package com.example.shravan.swachhtamission;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SendComplaint extends AppCompatActivity {
    private userLocation userLocation;
    private ImageView imageView;
    private userInfo userInfo;
    private Button buttonTakePhoto;
    private Button buttonCancel;
    private final int CAMERA_REQUEST_CODE = 1;
    private ProgressDialog progressDialog;
    /**
     * Base64 PNG of the captured photo, set in onActivityResult and stored as the complaint's
     * image; MyComplaints decodes it back into a bitmap.
     */
    private String imagemap;
    private TextView textViewAddress;
    private EditText landmark;
    private String tempLandmark;
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;
    private LinearLayout linearLayoutNextStep;
    private FloatingActionButton floatingActionButtonNext;
    private FloatingActionButton floatingActionButtonBack;
    private GridView gridView;
    private int selected;
    /**
     * Becomes 1 once a photo has arrived; submit refuses while it is 0.
     */
    private int imageSet=0;
    private Button buttonConfirm;
    /**
     * 1 after a category is tapped and 0 again after Back; Next refuses at 0.
     */
    int count = 0;
    private TextView complaintName;
    /**
     * Comes from the geocode in onCreate; it stays null when no address, or no locality, was
     * found, which blocks submit.
     */
    private String locality;
    private int stage=1;
    private ScrollView scrollView;
    /**
     * Indexed by grid position, so the grid's cells must come in this order and number no more
     * than nine; the chosen entry becomes the complaint name.
     */
    private String[] description={
            "Dead Animal",
            "Garbage Full",
            "Open Dumping",
            "Garbage Van Not Arrived",
            "No Electricity In Toilet",
            "No Water In Toilet",
            "Sweeping Not Done",
            "Toilet Blockage",
            "Toilet Cleaning"

    };

    /**
     * PNG is lossless, so the quality argument has no effect; the bytes are Base64-encoded with
     * the default flags, the same flags StringToBitMap in MyComplaints decodes with.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns no data when the capture is cancelled
        if (data == null || data.getExtras() == null || data.getExtras().get("data") == null) {
            return;
        }
        // With no output location requested, the camera returns a small thumbnail in the data
        // extra, and that thumbnail is what gets shown and stored.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        imageView.setImageBitmap(photo);
        imagemap=BitMapToString(photo);
        imageSet=1;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_complaint);

        buttonConfirm = findViewById(R.id.buttonSubmit);
        imageView = findViewById(R.id.imageViewPhoto);
        buttonTakePhoto = findViewById(R.id.buttonTakePhoto);
        progressDialog = new ProgressDialog(this);
        // Neither back nor an outside touch can close the dialog, so it stays up until an upload
        // callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        buttonTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera_intent, CAMERA_REQUEST_CODE);
            }
        });
        buttonCancel = findViewById(R.id.buttonCancel);
        complaintName = findViewById(R.id.complaintName);
        Log.d("THIS","flag");
        textViewAddress = findViewById(R.id.textViewAddress);
        linearLayout = findViewById(R.id.categoryLayout);
        linearLayoutNextStep=findViewById(R.id.nextStep);
        landmark=findViewById(R.id.landmark);
        Intent intent = getIntent();
        // Both extras are required: userLocation is read below for the geocode and again at
        // submit, and userInfo supplies the name and is handed back to controlPage.
        this.userLocation = (userLocation) intent.getSerializableExtra("location");
        this.userInfo = (userInfo) intent.getSerializableExtra("Users");

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to controlPage with the same user info and finishes this screen, so back
                // does not return to the draft.
                Intent intent = new Intent(getApplicationContext(), controlPage.class);
                intent.putExtra("Users", userInfo);
                startActivity(intent);
                finish();
            }
        });

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: landmark, photo, locality. The first failure shows its
                // toast, and nothing is written.
                tempLandmark=landmark.getText().toString().trim();
                if(TextUtils.isEmpty(tempLandmark))
                {
                    Toast.makeText(getApplicationContext(),"Please Enter Some Landmark For Locating Appropriately",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(imageSet==0)
                {
                    Toast.makeText(getApplicationContext(),"Add Some Kind Of Image ",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(locality==null)
                {
                    Toast.makeText(getApplicationContext(),"Address Not Found make sure net is on!",Toast.LENGTH_SHORT).show();
                    return;
                }
                progressDialog.show();
                progressDialog.setTitle("Uploading your Complaint To our Server");
                progressDialog.setMessage("Uploading Complaint Details");
                // locality comes from the geocode lookup in onCreate and is checked above.
                // Grouping complaints by locality is the layout MyComplaints reads.
                DatabaseReference databaseReference= FirebaseDatabase.getInstance().getReference("complaints").child(locality);
                // push().getKey() makes a unique key on the device without a server round trip;
                // the same key names the GeoFire entry, which links the two records.
                final String complaintId=databaseReference.push().getKey();
                // This pattern matches the one dateParse in MyComplaints parses back.
                String timestamp=new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss").format(new Date());
                // Needs a signed-in user for the uid; new complaints are written with status Open.
                complaintInfo complaintInfo = new complaintInfo(userInfo.getName(),FirebaseAuth.getInstance().getCurrentUser().getUid(),complaintName.getText().toString().trim(),tempLandmark,imagemap,timestamp,userLocation.getLatitude(),userLocation.getLongitude(),"Open");
                // The GeoFire entry is written only from this completion callback, that is, after
                // the complaint record write has succeeded.
                databaseReference.child(complaintId).setValue(complaintInfo, new DatabaseReference.CompletionListener(){

                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                        // On a failed write nothing more is stored, and the user stays on this
                        // screen to try again.
                        if (databaseError != null) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),"Make Sure Net Is On",Toast.LENGTH_LONG).show();
                            return;
                        }
                        GeoFire geoFire=new GeoFire(FirebaseDatabase.getInstance().getReference("complaintLocation").child(locality));
                        geoFire.setLocation(complaintId, new GeoLocation(userLocation.latitude, userLocation.longitude), new GeoFire.CompletionListener() {


                            @Override
                            public void onComplete(String key, DatabaseError error) {
                                // Runs when the GeoFire write finishes; the dialog closes and the
                                // screen hands back to controlPage.
                                progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(),"Complaint Lodged",Toast.LENGTH_LONG).show();
                                Intent intent=new Intent(getApplicationContext(),controlPage.class);
                                intent.putExtra("Users",userInfo);
                                startActivity(intent);
                                finish();
                            }


                        });
                    }
                });

            }
        });



        final Geocoder geocoder = new Geocoder(getApplicationContext());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(userLocation.getLatitude(),
                    userLocation.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no address found, locality stays null and submit refuses
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            String addressLine = address.getAddressLine(0);
            // getLocality can be null even when an address is found, and that also blocks submit.
            locality=address.getLocality();
            textViewAddress.setText(addressLine);
        }
        relativeLayout = findViewById(R.id.mainLayout);
        // The second stage starts detached, so only the category layout is in the tree until Next.
        relativeLayout.removeView(linearLayoutNextStep);
        floatingActionButtonBack=findViewById(R.id.floatingActionButtonBack);
        floatingActionButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing count and every grid selection forces a fresh category pick before Next
                // works again.
                count = 0;

                // getChildAt indexes visible children, which may be fewer than nine.
                for(int x = 0; x < 9 ; x++){
                    gridView.setItemChecked(x,false);
                    if (gridView.getChildAt(x) != null) gridView.getChildAt(x).setBackgroundColor(Color.TRANSPARENT);
                }
                // Reattaches the category layout and detaches the second stage, the reverse of
                // what Next does.
                relativeLayout.addView(linearLayout);
                relativeLayout.removeView(linearLayoutNextStep);
                floatingActionButtonBack.setVisibility(View.INVISIBLE);
                floatingActionButtonNext.setVisibility(View.VISIBLE);

            }
        });
        floatingActionButtonNext=findViewById(R.id.floatingActionButtonNext);
        floatingActionButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count==0){
                    Toast.makeText(getApplicationContext(),"Select Atleast One Category",Toast.LENGTH_SHORT).show();
                    return;
                }
                relativeLayout.removeView(linearLayout);
                relativeLayout.addView(linearLayoutNextStep);
                floatingActionButtonNext.setVisibility(View.INVISIBLE);
                floatingActionButtonBack.setVisibility(View.VISIBLE);
            }
        });
        // Assigned after the Back handler is created; that handler reads gridView only when
        // clicked, by which time it is set.
        gridView=findViewById(R.id.gridView);

        gridView.setAdapter(new ImageAdapter(this));


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Clears every item first, so at most one category stays checked and highlighted.
                for(int x = 0; x < 9 ; x++){
                    gridView.setItemChecked(x,false);
                    if (gridView.getChildAt(x) != null) gridView.getChildAt(x).setBackgroundColor(Color.TRANSPARENT);
                }
                // count records that a pick exists, and the chosen description fills
                // complaintName, which submit stores as the complaint's name.
                count=1;
                selected=position;
                complaintName.setText(description[selected]);
                v.setSelected(true);
                v.setBackgroundColor(Color.rgb(211,211,211));
                Toast.makeText(getApplicationContext(), description[position],
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

}
