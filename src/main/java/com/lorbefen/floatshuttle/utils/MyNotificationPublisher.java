/*
 * Receives a broadcast, usually fired by an alarm, that carries a ready-built Notification and an
 * id in its extras, and posts it. On Android 8 and later it first registers the channel whose id
 * is shared with AppBaseActivity, because posting to a channel that does not exist shows nothing.
 */
package com.lorbefen.floatshuttle.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;

/** Posts the notification that an alarm carries. */
public class MyNotificationPublisher extends BroadcastReceiver {
    /**
     * Extra key for the int id; a later notification with the same id replaces the earlier one.
     */
    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // Missing ids default to 0, so broadcasts sent without one all replace each other.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        // A broadcast without a notification extra is dropped silently.
        if (manager == null || notification == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so this can run on
            // every broadcast.
            manager.createNotificationChannel(new NotificationChannel(AppBaseActivity.NOTIFICATION_CHANNEL_ID,
                    "Sign up reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, notification);
    }
}
