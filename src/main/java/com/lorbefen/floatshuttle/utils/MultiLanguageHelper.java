/*
 * Switches the app's language at runtime and then reopens a screen so it draws with the new
 * locale. It changes the JVM default locale and the context's resource configuration, starts the
 * given activity, and finishes the current one when the stored context is an Activity.
 */
package com.lorbefen.floatshuttle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.Locale;

public class MultiLanguageHelper {
    private final Context mContext;

    public MultiLanguageHelper(Context ctx) {
        mContext = ctx;
    }

    /** Switches the app to the language and restarts the given screen in it. */
    public void setLanguage(Class<?> activityClass, String languageCode) {
        // The code is passed to Locale as it stands, so "fr" or "de" work, while an unknown code
        // still makes a Locale with no resources behind it.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // The configuration is copied first, so the copy changes while the resources' own current
        // object is left as it is.
        Configuration config = new Configuration(mContext.getResources().getConfiguration());
        config.setLocale(locale);
        mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
        Intent intent = new Intent(mContext, activityClass);
        // CLEAR_TOP ends any screens above an existing instance of the target, so the back stack
        // does not keep screens in the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        // A non-Activity context has nothing to finish; only the new screen is started.
        if (mContext instanceof Activity) ((Activity) mContext).finish();
    }
}
