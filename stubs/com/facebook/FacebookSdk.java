// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): nobody is logged in and a login is cancelled.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
