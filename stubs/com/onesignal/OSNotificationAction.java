// Stand-in for the OneSignal 3.x push SDK (a push service, not rebuilt here): what the person did with a notification.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened, ActionTaken }

    public ActionType type;
}
