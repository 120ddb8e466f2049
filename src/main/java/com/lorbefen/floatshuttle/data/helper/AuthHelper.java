/*
 * Holds the signed-in session in one shared instance: the token, the current User in me, and the
 * Settings, with static accessors that read that instance. Requests go out through
 * BaseDataHelper's methods in two ways. Login, forgot-password, sign-up and profile loads pass an
 * OnResponseListener that receives the result. The other calls tag a request code, and their
 * responses return through dealResponseObject, which replaces me or settings and saves the user
 * with mContext. loadMeFromLocal fills token and me from storage, and removeMeFromLocal clears the
 * stored copies.
 */
package com.lorbefen.floatshuttle.data.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.model.Settings;
import com.lorbefen.floatshuttle.data.model.User;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthHelper extends BaseDataHelper {

    /**
     * dealResponseObject passes this to the save calls, so it should be set through setContext
     * before a request-code response is handled.
     */
    private Context mContext;

    public static final int REQUEST_LOGIN = 1101;
    public static final int REQUEST_SIGN_UP = 1102;
    public static final int REQUEST_FORGOT_PASSWORD = 1103;
    public static final int REQUEST_SETTINGS = 1104;
    public static final int REQUEST_FB_LOGIN = 1105;
    public static final int REQUEST_GOOGLE_LOGIN = 1106;
    public static final int REQUEST_REGISTER_PUSH_TOKEN = 1107;
    public static final int REQUEST_POST_NOTIFICATION_STATUS = 1108;
    public static final int REQUEST_PROFILE = 1109;

    public String token;
    public User me;
    public Settings settings = new Settings();


    private static AuthHelper instance;

    public static synchronized AuthHelper getInstance() {
        if (instance == null) {
            instance = new AuthHelper();
        }
        return instance;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Returns false when no user is loaded.
     */
    public static boolean isPilot() {
        if (getInstance().me == null)
            return false;
        return getInstance().me.pilot;
    }

    /**
     * Logged in means the token is non-empty; me may still be null.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getInstance().token);
    }

    /**
     * Reads the stored payment_token, so after removeMeFromLocal blanks it, this returns false.
     */
    public static boolean isPaid(Context context) {
        return !TextUtils.isEmpty(Common.getInfoWithValueKey(context, "payment_token"));
    }

    public static String getToken() {
        return getInstance().token;
    }

    /**
     * Returns "" when no user is loaded; otherwise it returns me's id, which may itself be null.
     */
    public static String getUserID() {
        if (getInstance().me == null)
            return "";
        return getInstance().me.getID();
    }

    /**
     * Callers fill this map before calling sign_up(listener); the placeholders added there stay in
     * the map for later calls.
     */
    public Map<String, String> paramForSignUp = new HashMap<>();

    public void login(String username, String password, OnResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        postRequest(Info.API_POST_LOGIN, params, listener);
    }

    public void forgotPassword(String username, OnResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);

        postRequest(Info.API_POST_FORGOT_PASSWORD, params, listener);
    }

    public void sign_up(OnResponseListener listener) {
        // Placeholders only where the user gave no value.
        paramForSignUp.putIfAbsent("mobile_number", "123");
        paramForSignUp.putIfAbsent("company", "cmc");
        postRequest(Info.API_POST_REGISTRATION, paramForSignUp, listener);
    }

    public void sign_up(Map<String, String> params, OnResponseListener listener) {
        postRequest(Info.API_POST_REGISTRATION, params, listener);
    }

    /**
     * Restores token and me from storage first, so the token check below sees the stored value;
     * with no token, only the local data is used. On success the fetched user replaces me and is
     * saved. If parsing fails, the error is printed and me keeps its stored value.
     */
    public void loadMyInfo(final Context context) {
        loadMeFromLocal(context);
        if (!TextUtils.isEmpty(token))
            getRequest(String.format(Info.API_GET_PROFILE, token), null, new OnResponseListener() {
                @Override
                public void onResponse(Object jsonObject) {
                    try {
                        me = LoganSquare.parse(jsonObject.toString(), User.class);
                        saveMeToLocal(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorString) {
                    Log.e("error_load_info", errorString);
                }
            });
    }

    public void loadUserInfo(OnResponseListener onResponseListener) {
        // There is no token check here; a null token is formatted into the URL as the text "null".
        getRequest(String.format(Info.API_GET_PROFILE, token), null, onResponseListener);
    }

    public void getSettings() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty user_id when no user or id is loaded; the reply is parsed into settings
        // under REQUEST_SETTINGS.
        params.put("user_id", me != null && !TextUtils.isEmpty(me.getID()) ? me.getID() : "");

        getRequestJSONObject(REQUEST_SETTINGS, Info.API_GET_SETTINGS, params, 0);
    }

    public void facebookLogin(String fb_id, String email, String name, String first_name, String last_name, String gender, String mobile_number, String street) {
        Map<String, String> params = new HashMap<>();
        params.put("fb_id", fb_id);
        params.put("email", email);
        params.put("name", name);
        params.put("first_name", first_name);
        params.put("last_name", last_name);
        params.put("gender", gender);
        params.put("mobile_number", mobile_number);
        params.put("street", street);

        // Under REQUEST_FB_LOGIN the reply replaces me and is saved locally, as the Google login
        // below does under its own code.
        postRequestJSONObject(REQUEST_FB_LOGIN, Info.API_POST_FB_LOGIN, params, 0);
    }

    public void googleLogin(String google_id, String email, String name, String first_name, String last_name, String photo) {
        Map<String, String> params = new HashMap<>();
        params.put("google_id", google_id);
        params.put("email", email);
        params.put("name", name);
        params.put("first_name", first_name);
        params.put("last_name", last_name);
        params.put("photo", photo);

        postRequestJSONObject(REQUEST_GOOGLE_LOGIN, Info.API_POST_GOOGLE_LOGIN, params, 0);
    }

    /**
     * me must be loaded, or me.getID() throws NullPointerException. The response arrives under
     * REQUEST_EDIT and replaces me, as a login does.
     */
    public void updateProfile(String name, String first_name, String last_name, String brief, String date_of_birth, int gender) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", me.getID());
        params.put("name", name);
        params.put("first_name", first_name);
        params.put("last_name", last_name);
        params.put("brief", brief);
        params.put("date_of_birth", date_of_birth);
        params.put("gender", gender + "");

        postRequestJSONObject(REQUEST_EDIT, Info.API_POST_UPDATE_PROFILE, params, 0);
    }

    public void updateProfileWithImage(String name, String first_name, String last_name, String brief, String date_of_birth, int gender, Uri uri, Uri backUri) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", me.getID());
        params.put("name", name);
        params.put("first_name", first_name);
        params.put("last_name", last_name);
        params.put("brief", brief);
        params.put("date_of_birth", date_of_birth);
        params.put("gender", gender + "");

        // Only images whose URI is non-null are attached, and each uses the URI's path component
        // as a file path.
        Map<String, File> fileParams = new HashMap<>();
        if (uri != null) {
            fileParams.put("image", new File(uri.getPath()));
        }
        if (backUri != null) {
            fileParams.put("back_image", new File(backUri.getPath()));
        }
        uploadFile(REQUEST_EDIT, Info.API_POST_UPDATE_PROFILE_WITH_IMAGE, params, fileParams, 0);

    }

    public void registerPushToken(String oneSignalId, String deviceType, String deviceOS) {
        Map<String, String> params = new HashMap<>();
        params.put("oneSignalId", oneSignalId);
        params.put("deviceType", "android");
        params.put("deviceOs", "");
        params.put("deviceModel", "");
        params.put("appVersion", "1");

        // The session token is formatted into the endpoint URL; the reply is handled under
        // REQUEST_REGISTER_PUSH_TOKEN.
        postRequestJSONObject(REQUEST_REGISTER_PUSH_TOKEN, String.format(Info.API_POST_REGISTER_PUSH_TOKEN, token), params, 0);
    }

    public void postNotificationStatus(boolean isOn) {
        Map<String, String> params = new HashMap<>();

        // me must be loaded here too, or me.getID() throws NullPointerException.
        params.put("user_id", me.getID());
        params.put("status", isOn ? "1" : "0");

        postRequestJSONObject(REQUEST_POST_NOTIFICATION_STATUS, Info.API_POST_NOTIFICATION_STATUS, params, 0);
    }

    @Override
    protected Class getModelClass() {
        return User.class;
    }

    @Override
    public void dealResponseObject(int requestCode, int subCode, JSONObject jObject) throws JSONException, IOException {
        switch (requestCode) {
            case REQUEST_LOGIN:
            case REQUEST_SIGN_UP:
            case REQUEST_EDIT:
                // Each user reply is the object under "data". A missing or non-object "data"
                // throws JSONException, and malformed user JSON throws IOException from
                // LoganSquare; both happen before me is replaced.
                me = LoganSquare.parse(jObject.getJSONObject("data").toString(), User.class);
                Common.saveUserToLocal(mContext, me);
                break;
            case REQUEST_SETTINGS:
                settings = LoganSquare.parse(jObject.getJSONObject("data").toString(), Settings.class);
                break;
            case REQUEST_GOOGLE_LOGIN:
            case REQUEST_FB_LOGIN:
                me = LoganSquare.parse(jObject.getJSONObject("data").toString(), User.class);
                Common.saveUserToLocal(mContext, me);
                break;
            case REQUEST_POST_NOTIFICATION_STATUS:
            case REQUEST_REGISTER_PUSH_TOKEN:
                // The int under "data" is saved as status != 1: a value of 0 stores
                // key_notification_status as true, and 1 stores false.
                int status = Common.getJSONIntWithKey(jObject, "data");
                Common.saveBooleanWithKeyValue(mContext, "key_notification_status", status != 1);
                break;
            case REQUEST_PROFILE:
                me = LoganSquare.parse(jObject.getJSONObject("data").toString(), User.class);
                Common.saveUserToLocal(mContext, me);
                // Profile replies also carry a "settings" value, whose text is parsed into
                // settings after the user is saved.
                settings = LoganSquare.parse(jObject.getString("settings"), Settings.class);
                break;
            default:
                break;
        }
    }

    public void loadMeFromLocal(Context context) {
        token = Common.getInfoWithValueKey(context, "token");
        me = Common.getMe(context);
    }

    public void saveMeToLocal(Context context) {
        Common.saveUserToLocal(context, me);
    }

    /**
     * Clears only the stored values. token and payment_token become "", so the next
     * loadMeFromLocal reads an empty token, while the in-memory token and me keep their values
     * until they are reloaded.
     */
    public void removeMeFromLocal(Context context) {
        Common.saveInfoWithKeyValue(context, "token", "");
        Common.saveInfoWithKeyValue(context, "payment_token", "");
        Common.removeMeFromLocal(context);
    }
}
