/*
 * Records the device's location as Tracking rows in the local Sugar database and, when a user is
 * logged in, posts each fix to the server. startTracking must run first: it creates the
 * LocationManager that getMyLocation needs, saves the best last known fix, then registers
 * GPSListener so later GPS fixes go through the same insertLocation path. The stored rows are read
 * back, either all of them or only those created since local midnight, to sum the distance between
 * consecutive points in miles.
 */
package com.lorbefen.floatshuttle.data.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.MyApplication;
import com.lorbefen.floatshuttle.data.base.BaseLocalDataHelper;
import com.lorbefen.floatshuttle.data.base.BaseLocalModel;
import com.lorbefen.floatshuttle.data.model.Tracking;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.orm.SugarRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TrackingHelper extends BaseLocalDataHelper {
    private static TrackingHelper instance;
    /**
     * Set lazily by startTracking; getMyLocation returns null until then.
     */
    LocationManager locationManager;

    public static synchronized TrackingHelper getInstance() {
        if (instance == null) {
            instance = new TrackingHelper();
        }
        return instance;
    }

    private TrackingHelper() {}

    @Override
    public void loadData() {
        postRequestJSONObject(REQUEST_LIST, getApiUrl(), getParams(), -1);
    }

    @Override
    protected Class getModelClass() {
        return Tracking.class;
    }

    @Override
    protected String getApiUrl() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The user id is read from AuthHelper on each call, so the params follow the current
        // login.
        params.put("uid", AuthHelper.getUserID());
        return params;
    }

    private Tracking getBaseItem(JSONObject json) throws IOException {
        return LoganSquare.parse(json.toString(), Tracking.class);
    }

    /**
     * When today is false, every stored item from the base helper is cast to Tracking, so getItems
     * must hold only Tracking models.
     */
    public List<Tracking> getTrackings(boolean today) {
        if (today)
            return getTodayTrackings();

        List<Tracking> trackings = new ArrayList<>();
        for (BaseLocalModel item : getItems())
            trackings.add((Tracking)item);

        return trackings;
    }

    public List<Tracking> getTodayTrackings() {
        Calendar calendar = Calendar.getInstance();
        long hour = calendar.get(Calendar.HOUR_OF_DAY);
        long min = calendar.get(Calendar.MINUTE);
        long sec = calendar.get(Calendar.SECOND);
        long mili = calendar.get(Calendar.MILLISECOND);
        // Milliseconds elapsed since midnight
        long todayTime = (hour * 3600L + min * 60L + sec) * 1000L + mili;
        // Subtracting the time since midnight from now gives local midnight; for example, at
        // 09:30:15.250 the offset is (9*3600+30*60+15)*1000+250 = 34215250 ms.
        long startTime = System.currentTimeMillis() - todayTime;
        // Returns only rows whose createdAt is strictly after that midnight value.
        return SugarRecord.findWithQuery(Tracking.class, "Select * from Tracking where createdAt > ?",
                String.valueOf(startTime));
    }

    /**
     * Sums the straight-line distance between each pair of neighbouring rows in list order; with
     * zero or one row the result is 0. For three rows, legs 0–1 and 1–2 are added, so 800 m plus
     * 809 m gives 1609 m, which becomes about 1.0 mile.
     */
    public double getMilesTraveled(boolean today) {
        List<Tracking> trackings = getTrackings(today);
        double distance = 0;
        if (trackings.size() > 0) {
            for (int i = 1; i < trackings.size(); i ++) {
                Tracking before = trackings.get(i);
                Tracking after = trackings.get(i - 1);
                distance += getDistance(before, after);
            }

            // meters to miles
            distance *= 0.000621371;
        }

        return distance;
    }

    public String getLabelMilesTraveled(boolean today) {
        // Rounds to one decimal place, so 2.46 miles is shown as 2.5; the default locale decides
        // the decimal separator.
        return String.format("%.1f", getMilesTraveled(today));
    }

    /**
     * Null fixes are ignored. The row is saved locally before any network call, so a failed or
     * skipped upload still leaves the point stored; any exception thrown while saving or building
     * the request is only printed.
     */
    private void insertLocation(Location location, boolean tracking) {
        if (location == null)
            return;

        try {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            Tracking item = new Tracking();
            item.lat = latitude;
            item.lng = longitude;
            item.created_at = System.currentTimeMillis();
            item.local_id = Common.getUniqueID();
            item.device_id = Common.getDeviceID(MyApplication.appContext);
            item.save();

            // Listeners hear ACTION_CREATE once per stored point when tracking is true, which is
            // the case for both callers here.
            if (tracking)
                notifyActionCompleted(ACTION_CREATE, 0);

            // Logged-out users keep points only locally; nothing here uploads them later.
            if (AuthHelper.isLoggedIn()) {
                Map<String, String> param = new HashMap<String, String>();
                param.put("uid", AuthHelper.getUserID());
                param.put("latitude", item.lat);
                param.put("longitude", item.lng);
                param.put("local_id", item.local_id);
                param.put("device_id", item.device_id);
                param.put("appVersion", "1.0");
                // The token is formatted into the URL template, and the coordinates are sent both
                // in the query string and in the body.
                String url = String.format(Info.API_POST_ADD_TRACKING, AuthHelper.getToken()) + "?latitude=" + item.lat + "&longitude=" + item.lng;
                AndroidNetworking.post(url)
                .addBodyParameter(param)
                .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                    // The server reply is ignored; only failures are logged, with the URL template
                    // and the parameters.
                    @Override
                    public void onResponse(JSONObject response) {

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("Network_error - url: ", Info.API_POST_ADD_TRACKING);
                        Log.e("Network_error - param: ", param.toString());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to requestLocationUpdates as the minimum distance in metres and the minimum time in
     * milliseconds between updates.
     */
    private static final int GPS_DISTANCE = 1000; //1km
    private static final int GPS_TIME_INTERVAL = 2 * 60 * 1000; //2min
    /**
     * Does nothing if GPS is off or fine location permission is missing; otherwise it stores the
     * current best fix immediately rather than waiting for the first update.
     */
    public void startTracking(Context context) {
        if (locationManager == null) locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))return;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)return;

        Location location = getMyLocation(context);
        insertLocation(location, true);

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, GPS_TIME_INTERVAL, GPS_DISTANCE, GPSListener);
    }

    private LocationListener GPSListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            insertLocation(location, true);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    /**
     * Although this is gated on GPS being enabled and on permission, it checks the last known fix
     * of every enabled provider and keeps the one with the smallest accuracy radius; it returns
     * null when no provider has a fix.
     */
    public Location getMyLocation(Context context) {
        if (locationManager == null) {
            return null;
        }

        Location locationGps = null;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            List<String> providers = locationManager.getProviders(true);
            // Pick the most accurate last known location
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (locationGps == null || l.getAccuracy() < locationGps.getAccuracy()) {
                    locationGps = l;
                }
            }
        }
        return locationGps;
    }

    /**
     * Builds two Location objects with an empty provider name only to use distanceTo, which
     * returns metres as a float.
     */
    public static double getDistance(Tracking before, Tracking after) {
        Location locationBefore = new Location("");
        locationBefore.setLatitude(before.getLat());
        locationBefore.setLongitude(before.getLng());

        Location locationAfter = new Location("");
        locationAfter.setLatitude(after.getLat());
        locationAfter.setLongitude(after.getLng());

        return locationBefore.distanceTo(locationAfter);
    }
}
