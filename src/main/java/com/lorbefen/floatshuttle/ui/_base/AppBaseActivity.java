/*
 * Base screen that adds location tracking, reminds logged-out users to sign up, runs the
 * location-permission request and, for logged-in users, awards points and reports mileage.
 * Progress is kept as strings under fixed keys through getValue and saveValue, so schedules carry
 * across launches. Each create runs the sign-up check. Each resume first checks for a points award
 * and then checks whether mileage is due to be posted. Subclasses react to the permission outcome
 * by overriding the two empty callbacks.
 */
package com.lorbefen.floatshuttle.ui._base;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.ui.activity.main.PointsActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.lorbefen.floatshuttle.utils.MyNotificationPublisher;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppBaseActivity extends BaseActivity {
    /**
     * Set once the user taps Allow in the explaining dialog. It tells a denial that came without
     * any system dialog apart from one the user answered.
     */
    boolean clickedAllow = false;
    /**
     * Written by the polling timer's thread and read on the main thread, both from the 300 ms
     * check and from the permission result.
     */
    boolean showedPermissionDialog = false;
    private Timer myTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addHelper(TrackingHelper.getInstance());
        checkAndNoticeSignUp();
    }

    @Override
    public void onResume(){
        super.onResume();

        checkMilesForGetPoints();
        checkAndPostMiles();
    }

    /**
     * Reminders are timed from the stamp under SignUpNotice, and signUpNotice re-stamps it.
     * Example: first launch at t0 only stores t0. At t0+48h the first notice fires and re-stamps.
     * 120h later the second fires. After that, since the "2nd" marker never changes, a notice
     * fires each time 336h have passed since the previous one.
     */
    void checkAndNoticeSignUp() {
        if(AuthHelper.isLoggedIn())
            return;
        String signUpNoticeTime = getValue("SignUpNotice");
        if(isEmpty(signUpNoticeTime)) {
            saveValue("" + System.currentTimeMillis(), "SignUpNotice");
            return;
        }

        // Integer division truncates, so 47h59m since the stamp counts as 47 and does not meet the
        // 48h threshold.
        int hoursPast = (int)((System.currentTimeMillis()-Long.parseLong(signUpNoticeTime)) / (1000 * 60 * 60));
        String signUpNoticedNth = getValue("SignUpNoticed_nth");
        if(isEmpty(signUpNoticedNth)) {
            if(hoursPast >= 2 * 24) {
                signUpNotice();
                saveValue("1st", "SignUpNoticed_nth");
            }
        } else if(signUpNoticedNth.equals("1st")) {
            if(hoursPast >= 5 * 24) {
                signUpNotice();
                saveValue("2nd", "SignUpNoticed_nth");
            }
        } else if(signUpNoticedNth.equals("2nd")) {
            if(hoursPast >= 14 * 24) {
                signUpNotice();
            }
        }
    }
    public void signUpNotice() {
        saveValue("" + System.currentTimeMillis(), "SignUpNotice");
        // Shown 100 ms after scheduling, measured on the elapsed-realtime clock.
        scheduleNotification(getNotification("Sign Up", "AEROLINK invites you sign up now so you can start building rewards and fly with us in the future." ), 100 );
    }
    /**
     * Request code 0 and FLAG_UPDATE_CURRENT make every call reuse one PendingIntent with fresh
     * extras, so a newer call replaces a pending alarm instead of adding a second.
     */
    private void scheduleNotification (Notification notification , int delay) {

        Intent notificationIntent = new Intent(this, MyNotificationPublisher.class);
        // Fixed id 1, so a new notice replaces one still showing.
        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID , 1) ;
        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION , notification) ;
        PendingIntent pendingIntent = PendingIntent.getBroadcast ( this, 0 , notificationIntent , PendingIntent.FLAG_UPDATE_CURRENT) ;
        long futureInMillis = SystemClock.elapsedRealtime () + delay ;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context. ALARM_SERVICE ) ;
        // ELAPSED_REALTIME_WAKEUP fires even if the device is asleep.
        alarmManager.set(AlarmManager. ELAPSED_REALTIME_WAKEUP , futureInMillis , pendingIntent) ;
    }
    private Notification getNotification (String title , String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder ( this, default_notification_channel_id ) ;
        builder.setContentTitle(title) ;
        builder.setContentText(content) ;
        builder.setSmallIcon(R.drawable.ic_stat_onesignal_default) ;
        builder.setAutoCancel( true ) ;
        // The later call wins, so the notification goes to channel "10001" rather than the
        // "default" id given to the builder.
        builder.setChannelId( NOTIFICATION_CHANNEL_ID) ;
        return builder.build () ;
    }
    /**
     * Clearing both keys makes the next check store a fresh stamp and restart the 48h, 120h, 336h
     * sequence.
     */
    void initSignUpNotice () {
        saveValue("", "SignUpNotice");
        saveValue("", "SignUpNoticed_nth");
    }
    public static final String NOTIFICATION_CHANNEL_ID = "10001" ;
    private final static String default_notification_channel_id = "default" ;

    void startCheckPermissionDialogShowed() {
        // Polls every 50 ms until the system permission dialog is detected. A cancelled Timer
        // accepts no new tasks, so each request polls on a new one.
        myTimer.cancel();
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showedPermissionDialog = isShowingPermissionDialog();
                if(showedPermissionDialog) {
                    myTimer.cancel();
                }
            }
        }, 0, 50);
    }
    void stopCheck() {
        myTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        // The timer's thread goes with the screen.
        stopCheck();
        super.onDestroy();
    }

    /**
     * When permission is already held, only callbackEnabledLocationAccess runs. Otherwise the user
     * first sees an explaining dialog, and Cancel leads to callbackCanceledLocationAccess.
     */
    public void checkEnabledLocationAccess(String confirmMsg) {
        if (!permissionGranted(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            showConfirmDialog(null, confirmMsg,
                    "Allow", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            clickedAllow = true;
                            // Polling starts before the request so the system dialog is caught as
                            // soon as it appears.
                            startCheckPermissionDialogShowed();
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_CODE_ACCESS_LOCATION);

                            // Bound to the main thread. After 300 ms it reads the flag set by the
                            // polling thread.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // No system dialog appeared, so the user has to enable it in settings
                                    if(!showedPermissionDialog)
                                        goToSettingsApp();
                                }
                            }, 300);
                        }
                    }, "Cancel", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            callbackCanceledLocationAccess();
                        }
                    });
        } else callbackEnabledLocationAccess();
    }

    /**
     * Offers to open the app's settings. Cancel goes to the same hook as cancelling the first
     * dialog.
     */
    private void goToSettingsApp() {
        showConfirmDialog("Alert",
                "Go to settings and please share your location for the AEROLINK Transit app.",
                "Go",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Common.goToSettingsForPermision(AppBaseActivity.this.getActivity());
                    }
                }
                ,"Cancel", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        callbackCanceledLocationAccess();
                    }
                });
    }

    /**
     * Empty hook. Subclasses override it to continue once location access is held.
     */
    public void callbackEnabledLocationAccess() {

    }

    /**
     * Empty hook. Subclasses override it for when the user declines either dialog.
     */
    public void callbackCanceledLocationAccess() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only the location request code is handled here. Other codes are left to the super call.
        switch (requestCode) {
            case REQUEST_CODE_ACCESS_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Tracking starts on the grant itself, before the subclass hook runs.
                    TrackingHelper.getInstance().startTracking(this);
                    callbackEnabledLocationAccess();
                } else {
                    // On denial, polling stops. If Allow was tapped but no system dialog was seen,
                    // the settings prompt appears. Otherwise the screen closes.
                    stopCheck();
                    if(clickedAllow && !showedPermissionDialog)
                        goToSettingsApp();
                    else
                        finish();
                    // Cleared so the next request starts with no dialog detected.
                    showedPermissionDialog = false;
                }
            }
        }
    }

    /**
     * Setting last_miles to "0" instead of "" makes the first award fire at 100 miles from zero
     * through the difference branch.
     */
    void initMiles() {
        saveValue("0", "last_miles");     // for get points
        saveValue("", "MilesPostedTime"); // for post miles
        saveValue("", "MilesAtLastPost"); // for post miles
    }

    /**
     * An award of 100 fires whenever the tracked total has grown by at least 100 since the total
     * saved at the last award. Example: the saved value is 150 and now 249.9 gives nothing, while
     * 275 awards and saves 275, so the next award needs 375. An empty key awards at a total of 100
     * or more.
     */
    void checkMilesForGetPoints() {
        if(!AuthHelper.isLoggedIn())
            return;
        double milesNow = TrackingHelper.getInstance().getMilesTraveled(false);
        String newMilesNow = "" + milesNow;
        String lastMilesNow = getValue("last_miles");
        if(isEmpty(lastMilesNow)) {
            if(milesNow >= 100.0) {
                saveValue(newMilesNow, "last_miles");
                PointsActivity.open(this, 100, R.string.points_miles, null);
            }
        } else {
            double lastMiles = Double.parseDouble(lastMilesNow);
            if((milesNow - lastMiles) >= 100.0) {
                saveValue(newMilesNow, "last_miles");
                PointsActivity.open(this, 100, R.string.points_miles, null);
            }
        }
    }

    /**
     * The first call only stamps the time. While MilesAtLastPost is empty, each later resume posts
     * the full total at once, without the 24h wait. After that, a post happens only once 24h have
     * passed since the last successful one, and it carries the gain. Example: 320.5 at the last
     * post and 410.0 now sends "89.5" and keeps "410.0" as the new base.
     */
    void checkAndPostMiles() {
        if(!AuthHelper.isLoggedIn())
            return;
        String posted_time = getValue("MilesPostedTime");
        if(isEmpty(posted_time)) {
            saveValue(String.valueOf(System.currentTimeMillis()), "MilesPostedTime");
            return;
        }
        double miles = TrackingHelper.getInstance().getMilesTraveled(false);
        String miles_str = "" + miles;
        String at_last_post = getValue("MilesAtLastPost");
        if(isEmpty(at_last_post)) {
            postMiles(miles_str, miles_str);
        } else {
            // Truncated whole hours, as in the sign-up check.
            int hoursPast = (int)((System.currentTimeMillis()-Long.parseLong(posted_time)) / (1000 * 60 * 60));
            if(hoursPast >= 24) {
                double new_miles = miles - Double.parseDouble(at_last_post);
                postMiles(String.valueOf(new_miles), miles_str);
            }
        }

    }

    // ================================================== Common
    void postMiles(String miles, final String milesAtPost) {
        // The same value goes both in the query string and as a body parameter. The customer token
        // forms part of the path.
        String url = Info.API_BASE_URL + "customer/" + AuthHelper.getToken() + "/mileages?value=" + miles;
        Map<String, String> keys = new HashMap<>();
        keys.put("value", miles);

        AndroidNetworking.post(url)
                .addBodyParameter(keys)
                .setTag("postMiles")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("response", response.toString());
                        // Only a sent value starts the next window and the next gain; a failed
                        // one is sent again on a later resume.
                        saveValue(String.valueOf(System.currentTimeMillis()), "MilesPostedTime");
                        // The base saved is the total read before the request, not at response
                        // time, so miles gained while the request is in flight count toward the
                        // next post.
                        saveValue(milesAtPost, "MilesAtLastPost");
                    }

                    @Override
                    public void onError(ANError error) {
                        // Stops a loading indicator. No key is written, so the same post is tried
                        // again on a later resume.
                        dismissLoading();
                        String errorBody = error.getErrorBody();
                        if(!TextUtils.isEmpty(errorBody)) {
                            try {
                                new JSONObject(errorBody);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Delegates to the tracking singleton, passing this screen.
     */
    public Location getCurrentLocation() {
        return TrackingHelper.getInstance().getMyLocation(this);
    }
}
