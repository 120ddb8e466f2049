// Stand-in for the OneSignal 3.x push SDK (a push service, not rebuilt here): a received notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
