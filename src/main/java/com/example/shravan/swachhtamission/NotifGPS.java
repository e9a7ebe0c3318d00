/*
 * Polls the device's last known location and raises a notification when a stored complaint lies
 * within about 30 metres. run first fetches a fix and geocodes it into a locality, then starts a
 * Timer that asks for a fix every five seconds. When a fix is more than 25 metres from where the
 * current query was centred, it geocodes again and replaces the GeoFire query on
 * complaintLocation/<locality>, the node SendComplaint writes complaint positions to. Each key
 * entering the query is notified at most once, tracked in seenKeys, and tapping a notification
 * opens ViewComplaint. The location callbacks are tied to the activity, and the timer stops itself
 * once the activity is destroyed.
 */
package com.example.shravan.swachhtamission;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQuery;
import com.firebase.geofire.GeoQueryEventListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NotifGPS extends Thread {
    private Activity activity;
    /**
     * Complaint keys already notified. The list is kept for the life of this object, so a key is
     * not notified again when it re-enters after the query is replaced or after the device moves
     * away and back.
     */
    private List<String> seenKeys = new ArrayList<>();
    private FusedLocationProviderClient mFusedLocationClient;
    private WrapperPasser wrapperPasser;
    private DatabaseReference databaseReference;
    private GeoFire geoFire;
    /**
     * Locality of the latest successful geocode; it names the child of complaintLocation that the
     * query reads, and it is passed along with each notification.
     */
    private String locality;
    private Geocoder geocoder;
    private SharedPreferences sharedpreferences;
    private Location mLastLocation;
    private Location currentLocation;
    /**
     * Fix the live geoQuery is centred on, used to measure movement between ticks.
     */
    private Location queriedLocation;
    /**
     * The live query, replaced after each qualifying move; the old one has its listeners removed
     * first.
     */
    private GeoQuery geoQuery;


    /**
     * Sets locality from the first geocoder result for mLastLocation. mLastLocation must be
     * non-null here. The locality selects which complaintLocation child is queried. With no
     * result, or one without a locality, it throws and leaves locality as it was.
     */
    private void GeoCode() throws IOException {
        geocoder = new Geocoder(activity);
        List<Address> addresses = geocoder.getFromLocation(mLastLocation.getLatitude(),
                mLastLocation.getLongitude(), 1);
        if (addresses.isEmpty() || addresses.get(0).getLocality() == null) {
            throw new IOException("No locality found");
        }
        Address address = addresses.get(0);

        locality = address.getLocality();
    }
    /**
     * Only stores the activity; nothing runs until start() runs run on the new thread.
     */
    public NotifGPS(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a notification whose tap opens ViewComplaint with the complaint key and the current
     * locality, which together locate the record under complaints.
     */
    private void sendNotification(String Title, String body,String complaintKey) {


        Notification.Builder notificationBuilder = new Notification.Builder(activity)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(Title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher);
        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent i=new Intent(activity,ViewComplaint.class);
        i.putExtra("id",complaintKey);
        i.putExtra("locality",locality);
        Log.d("yedek",locality);
        // A request code of its own keeps each complaint's extras in its notification.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(activity, complaintKey.hashCode(), i, PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();
        // Auto-cancel removes the notification once it is tapped; the default sound is added to
        // any defaults already set.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        // A random id lets several notifications stand side by side instead of each one replacing
        // the last.
        int notificationId = new Random().nextInt();
        notificationManager.notify(notificationId, notification);
    }
    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public Location getmLastLocation() {
        return mLastLocation;
    }

    public void setmLastLocation(Location mLastLocation) {
        this.mLastLocation = mLastLocation;
    }

    /**
     * Runs on the new thread, but success listeners registered with an activity run on its main
     * thread, which is where locality, mLastLocation and the query fields get written.
     */
    @Override
    public void run() {
        wrapperPasser = new WrapperPasser();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.activity);
        if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission: nothing to track
            return;
        }
        // This first fix only sets mLastLocation and locality and shows the locality; no query
        // starts here, since queries come only from the timer ticks.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this.activity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            Log.d("LOCATION", String.valueOf(location.getLatitude()+"dfd"+location.getLongitude()));
                            mLastLocation = location;
                            try {
                                GeoCode();
                                Toast.makeText(activity, String.valueOf(locality), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                        else
                        {
                            Toast.makeText(activity,"Location Not Found make sure gps is on!",Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // Starts at once and repeats every 5000 ms at a fixed rate on the Timer's own thread; each
        // tick only asks for a fix, and the answer arrives in the listener.
        Timer t = new java.util.Timer();
        t.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        // Once the activity is destroyed the timer stops and lets it go.
                        if (activity.isDestroyed()) {
                            t.cancel();
                            return;
                        }
                        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                        // Checked on every tick, since permission can be revoked while the timer
                        // runs; without it the tick simply does nothing.
                        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // No location permission: nothing to track
                            return;
                        }
                        mFusedLocationClient.getLastLocation()
                                .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(Location location) {
                                        // Got last known location. In some rare situations this can be null.
                                        if (location != null) {
                                            // Moves count from where the last query ran; before any
                                            // query, every fix counts as a move
                                            double distance = queriedLocation == null ? Double.MAX_VALUE : Math.round(queriedLocation.distanceTo(location));
                                            // Math.round gives whole metres: a move of 25.4 m
                                            // rounds to 25 and does not re-query, while 25.6 m
                                            // rounds to 26 and does.
                                            if(distance>25) {
                                                mLastLocation=location;
                                                try {
                                                    GeoCode();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    // No locality to query: the next tick tries again
                                                    return;
                                                }
                                                // Set only after a locality is found. A failed
                                                // geocode returns before the old query is touched,
                                                // so that query keeps running and the next fix is
                                                // measured against the old centre.
                                                queriedLocation=location;
                                                // The query left behind stops watching its place
                                                if (geoQuery != null) {
                                                    geoQuery.removeAllListeners();
                                                }

                                                // SendComplaint writes each complaint's position to
                                                // this same path, so only complaints filed under the
                                                // current locality can match.
                                                databaseReference = FirebaseDatabase.getInstance().getReference("complaintLocation").child(locality);
                                                geoFire = new GeoFire(databaseReference);
                                                // GeoFire radii are in kilometres, so 0.03 is a
                                                // circle of 30 m around the new fix.
                                                geoQuery = geoFire.queryAtLocation(new GeoLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude()), 0.03);
                                                geoQuery.addGeoQueryEventListener(new GeoQueryEventListener() {
                                                    @Override
                                                    public void onKeyEntered(String key, GeoLocation location) {
                                                        Log.d("LIST",key);
                                                        // Each complaint is told of once, however
                                                        // often the device comes near it.
                                                        if (seenKeys.contains(key)) {
                                                            return;
                                                        }
                                                        seenKeys.add(key);
                                                        sendNotification("Swachhta Mission", "A complaint is just around touch to view full",key);


                                                    }

                                                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                                                    @Override
                                                    public void onKeyExited(String key) {


                                                    }

                                                    @Override
                                                    public void onKeyMoved(String key, GeoLocation location) {

                                                        Log.d("LOCATION", String.format("%s moved within the dangerous area [%f/%f]", key, location.latitude, location.longitude));

                                                    }

                                                    @Override
                                                    public void onGeoQueryReady() {

                                                    }

                                                    @Override
                                                    public void onGeoQueryError(DatabaseError error) {


                                                    }
                                                });

                                            }
                                        }
                                    }
                                });

                    }
                },
                0,
                5*1000);



    }

}
