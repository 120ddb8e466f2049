// Stand-in for the OneSignal 3.x push SDK (a push service, not rebuilt here): a notification's content.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
}
