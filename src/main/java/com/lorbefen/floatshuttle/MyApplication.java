/*
 * Sets up the app process at launch: configuration, crash reporting, Facebook events, networking,
 * the Sugar ORM store and OneSignal push handling. Each received push is scanned for a quoted
 * ticket token, which is saved to preferences and, when the map screen is current, prompts it to
 * check for an alert. Every received push also raises a launcher badge count kept in preferences,
 * which resetBadgeCount sets back to zero. Static fields expose the app context, the current
 * activity and a shared order object.
 */
package com.lorbefen.floatshuttle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.androidnetworking.AndroidNetworking;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorbefen.floatshuttle.data.model.OrderMD;
import com.lorbefen.floatshuttle.ui._base.BaseActivity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.onesignal.shortcutbadger.ShortcutBadger;
import com.orm.SugarContext;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {

    public final String LOG_TAG = "Float_1.3.0_15";
    public final String LOG_FILE_DIR = "Float_XLog";

    public static Context appContext;
    /**
     * Read by the received-push handler to reach the map screen; may be null.
     */
    public static BaseActivity currentActivity;
    public static int deviceWidth;

    public static OrderMD sOrder;

    static {
        // Built when the class loads, so the shared order exists before onCreate runs.
        sOrder = new OrderMD();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Info.initConfiguration(1);

        Fabric.with(this, new Crashlytics());

        // Published for static access; the application context lives as long as the process.
        appContext = this;
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        AndroidNetworking.initialize(getApplicationContext());

        // Must run before any Sugar record is read or saved.
        SugarContext.init(this);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .autoPromptLocation(false)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(new OutcliqueNotificationReceivedHandler())
                .setNotificationOpenedHandler(new OutcliqueNotificationOpenedHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // End of OneSignal
    }

    private class OutcliqueNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        /**
         * Callback to implement in your app to handle when a notification is
         * received while your app is running.
         *
         * @param notification The message received from OneSignal's server.
         */
        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            String notificationID = notification.payload.notificationID;
            String title = notification.payload.title;
            // A silent push has no body.
            String body = notification.payload.body == null ? "" : notification.payload.body;

            // Extract the ticket token quoted after "your flight" in the message body
            String[] paramsBefore = body.split("your flight \"");
            // The marker is present only when the split yields a second part: the body 'Hi, your
            // flight "AB12" starts soon' gives ["Hi, ", 'AB12" starts soon'].
            if (paramsBefore.length > 1) {
                // Keeps the text before the closing '" starts', giving AB12 from the example;
                // without that closing marker, the whole remainder after the opening quote is
                // taken.
                String ticketToken = paramsBefore[1].split("\" starts")[0];
                // An empty quote such as 'your flight ""' yields an empty token and nothing is
                // stored.
                if (!TextUtils.isEmpty(ticketToken)) {
                    Common.saveInfoWithKeyValue(getApplicationContext(), "key_push_ticket_token", ticketToken);
                    // The token is already saved, so the map screen can read it when checking for
                    // an alert.
                    if (currentActivity != null && currentActivity instanceof MainMapActivity)
                        ((MainMapActivity) currentActivity).checkAndShowAlert();

                }

            }

            // Runs for every received push, whether or not a token was found.
            showBadgeCount(getApplicationContext());

            Log.i("OneSignalExample", "NotificationID received: " + notificationID);
        }
    }

    private class OutcliqueNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        /**
         * Callback to implement in your app to handle when a notification is
         * opened from the Android status bar or
         * a new one comes in while the app is running.
         *
         * @param result The message received from OneSignal's server.
         */
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
        }
    }

    public static void showBadgeCount(Context context) {
        // Read, increment and save happen as separate steps on the stored count, then the new
        // value is shown.
        int count = Common.getIntWithValueKey(context, "key_badge_count");
        count += 1;
        Common.saveIntWithKeyValue(context, "key_badge_count", count);
        ShortcutBadger.applyCount(context, count);
    }

    public static void resetBadgeCount(Context context) {
        int count = 0;
        // Stores zero and clears the icon badge, so the next push shows a count of one.
        Common.saveIntWithKeyValue(context, "key_badge_count", count);
        ShortcutBadger.applyCount(context, count);
    }
}
