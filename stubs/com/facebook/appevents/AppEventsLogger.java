// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): nobody is logged in and a login is cancelled.
// App events are not sent anywhere.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
