// Stand-in for the OneSignal 3.x push SDK (a push service, not rebuilt here): an opened notification.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
