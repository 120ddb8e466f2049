/*
 * Static helpers used across the app: preference storage, the saved current user, JSON and date
 * conversion, device facts and a few intents. Every preference method goes through prefs, which
 * falls back to MyApplication's context when given null, so callers without a Context still reach
 * the same store. The signed-in user is kept there as LoganSquare JSON under one key.
 */
package com.lorbefen.floatshuttle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.maps.model.LatLng;
import com.lorbefen.floatshuttle.MyApplication;
import com.lorbefen.floatshuttle.data.model.User;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Shared helpers. The Info and String key families (and the boolean and int ones) live in one
 * preferences store, so a key written through one family is read through the other.
 */
public class Common {
    private static final String PREFS = "floatshuttle";
    private static final String KEY_ME = "key_me";
    private static final String[] SERVER_DATE_FORMATS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private static SharedPreferences prefs(Context ctx) {
        if (ctx == null) ctx = MyApplication.appContext;
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveInfoWithKeyValue(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static String getInfoWithValueKey(Context ctx, String key) {
        // A missing key reads as an empty string.
        return prefs(ctx).getString(key, "");
    }

    public static void saveStringWithKeyValue(Context ctx, String key, String value) {
        saveInfoWithKeyValue(ctx, key, value);
    }

    public static String getStringWithValueKey(Context ctx, String key) {
        return getInfoWithValueKey(ctx, key);
    }

    public static void saveBooleanWithKeyValue(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanWithValueKey(Context ctx, String key) {
        return getBooleanWithValueKey(ctx, key, false);
    }

    public static boolean getBooleanWithValueKey(Context ctx, String key, boolean defValue) {
        return prefs(ctx).getBoolean(key, defValue);
    }

    public static void saveIntWithKeyValue(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public static int getIntWithValueKey(Context ctx, String key) {
        // A missing key reads as 0, the same as a stored 0.
        return prefs(ctx).getInt(key, 0);
    }

    public static void saveUserToLocal(Context ctx, User user) {
        try {
            // If serialising fails, the error is only printed and the previously stored user
            // stays.
            saveInfoWithKeyValue(ctx, KEY_ME, LoganSquare.serialize(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static User getMe(Context ctx) {
        String json = getInfoWithValueKey(ctx, KEY_ME);
        // No stored user and stored JSON that fails to parse both give null.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return LoganSquare.parse(json, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void removeMeFromLocal(Context ctx) {
        prefs(ctx).edit().remove(KEY_ME).apply();
    }

    public static int getJSONIntWithKey(JSONObject json, String key) {
        // optInt gives 0 when the key is missing or its value is not a number; a numeric string
        // such as "7" still gives 7.
        return json.optInt(key, 0);
    }

    public static String getJSONStringWithKey(JSONObject json, String key) {
        return json.optString(key, "");
    }

    public static Date getDateFromString(String s, String format) {
        if (TextUtils.isEmpty(s)) return null;
        // With a null format, the server formats are tried in turn and the first one that parses
        // wins.
        String[] formats = format == null ? SERVER_DATE_FORMATS : new String[]{format};
        // Order matters: parse accepts a matching prefix and ignores the rest, so "yyyy-MM-dd"
        // must come last or a timestamp would parse as its day alone.
        for (String f : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.US);
                // Non-lenient, so an out-of-range field such as month 13 fails instead of rolling
                // into the next year.
                sdf.setLenient(false);
                return sdf.parse(s);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static String getStringFromDate(Date date, String format) {
        if (date == null) return "";
        // A null format writes the first server format, so the result parses back with a null
        // format too.
        return new SimpleDateFormat(format == null ? SERVER_DATE_FORMATS[0] : format, Locale.US).format(date);
    }

    public static String getDate(long millis, String format) {
        // Formats in the device's default time zone.
        return new SimpleDateFormat(format, Locale.US).format(new Date(millis));
    }

    public static String getStringDate(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    public static boolean isToday(Date date) {
        if (date == null) return false;
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        // Compares the calendar year and day of year in the default time zone, not a 24-hour
        // window.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** Time since the given moment, in seconds (below 1e12) or milliseconds, as "5 min ago". */
    public static String getElapsedTimeString(long time) {
        long millis = time < 1000000000000L ? time * 1000 : time;
        // Future times clamp to 0 and read as "just now".
        long seconds = Math.max(0, (System.currentTimeMillis() - millis) / 1000);
        if (seconds < 60) return "just now";
        // Units are whole and rounded down, so 150 seconds gives "2 min ago" and 7,200 gives "2 h
        // ago".
        if (seconds < 3600) return seconds / 60 + " min ago";
        if (seconds < 86400) return seconds / 3600 + " h ago";
        return seconds / 86400 + " d ago";
    }

    public static String getUniqueID() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceID(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getDeviceWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static float convertDpToPixel(float dp) {
        // Uses the system display density, so 16 dp at density 2.0 is 32 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static Location getLocation(LatLng latLng) {
        // The provider name is left empty; only latitude and longitude are set.
        Location location = new Location("");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    public static void showSoftKeyboard(Context ctx, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void callNumber(Context ctx, String phone) {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        ctx.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void goToSettingsForPermision(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void share(Context ctx, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        ctx.startActivity(Intent.createChooser(send, "Share"));
    }

    public static boolean isValidEmail(String email) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String encodeImgBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // JPEG at quality 80, encoded without line breaks so the string stays on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap decodeImgBase64(String data) {
        // Malformed Base64 or null input gives null, and bytes that are not an image also give
        // null from decodeByteArray.
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
