/*
 * Reads the device position once, during construction, into lastLocation, latitude and longitude.
 * It uses the network provider's last known fix and falls back to GPS only when that gave none.
 * The constructor also records provider state, may ask the user for location permission, and
 * registers this object for updates from each provider it reads. The fields change only in the
 * constructor, so callers read them once it returns.
 */
package app.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;

public final class LocationHelper extends Service implements LocationListener{
    public final Context context;
    public final Activity activity;
    /**
     * Null when no provider had a last known fix or setup failed early; latitude and longitude
     * then stay 0.0.
     */
    public Location lastLocation;
    public LocationManager locationManager;
    /**
     * gpsEnabled reflects the GPS provider only, while locationEnabled covers GPS or network.
     */
    public boolean gpsEnabled;
    public boolean locationEnabled;
    public double latitude;
    public double longitude;
    
    /**
     * When permission is still missing, context must be an Activity because it is cast for the
     * permission request; otherwise the cast throws and the catch ends setup.
     */
    public LocationHelper(Context context,FragmentActivity activity) {
        this.gpsEnabled=false;
        this.locationEnabled=false;
        this.context = context;
        this.activity = activity;
        try {
            // Every step from here on sits in one try block: the first exception skips the rest
            // and is only printed, leaving the fields as set so far.
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            this.gpsEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // locationEnabled becomes true when either provider is on.
            if (this.gpsEnabled || isNetworkEnabled) {
                this.locationEnabled = true;
                if (isNetworkEnabled) {
                    String[] strArr;
                    // Permission is requested only when neither fine nor coarse location is
                    // granted; either one alone skips the request.
                    if (ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                        // requestPermissions returns at once and the user's answer arrives later
                        // through the activity. The calls below therefore run with the current
                        // permission state and throw SecurityException without it.
                        ActivityCompat.requestPermissions((Activity) context, strArr, 101);
                    }
                    // Updates are requested at most every 60000 ms and after at least 10 m of
                    // movement, with this object as the listener.
                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10.0f, this);
                    Log.d("Network", "Network");
                    if (this.locationManager != null) {
                        // getLastKnownLocation may return null; latitude and longitude are copied
                        // only from a real fix.
                        Location lastKnown = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        this.lastLocation = lastKnown;
                        if (lastKnown != null) {
                            this.latitude = this.lastLocation.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
                // GPS is consulted only when the network step left lastLocation null, so a network
                // fix takes precedence. With network off, GPS is the only source.
                if (this.gpsEnabled && this.lastLocation == null) {
                    String[] strArr;
                    if (ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                        ActivityCompat.requestPermissions((Activity) context, strArr, 101);
                    }
                    this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10.0f, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (this.locationManager != null) {
                        Location lastKnown = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        this.lastLocation = lastKnown;
                        if (lastKnown != null) {
                            this.latitude = this.lastLocation.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onLocationChanged(Location arg0) {
    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }
}
