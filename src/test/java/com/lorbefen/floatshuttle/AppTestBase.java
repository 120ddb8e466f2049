/*
 * Base class for the Robolectric tests. Before each test it starts the backend replacement, resets
 * its data and clears the app's in-memory singletons, so every test starts as a fresh install
 * against a clean server. It also gives tests helpers that drive screens and dialogs, wait for
 * asynchronous results by running the main looper, feed in GPS fixes, and call the backend
 * directly over HTTP.
 */
package com.lorbefen.floatshuttle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbefen.floatshuttle.ui.activity.intro.LoginActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.lorbefen.floatshuttle.data.base.BaseLocalDataHelper;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.helper.NewsHelper;
import com.lorbefen.floatshuttle.data.helper.PlaneHelper;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.data.helper.TreasureHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.lorbefen.floatshuttle.utils.Info;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

/** Runs the app against the backend replacement on this machine, fresh for every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Reset follows start, so data left by an earlier test is gone even if the server is
        // reused.
        backend = Backend.start();
        backend.reset();
        forgetAppState();
        // the system creates the providers that the libraries declare
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** Drops what the app keeps in memory, as a new process would. */
    protected static void forgetAppState() throws Exception {
        // Each helper keeps its singleton in a static field named "instance"; setting it to null
        // makes the next getInstance build a new one.
        for (Class<?> helper : new Class<?>[]{AuthHelper.class, NewsHelper.class, PlaneHelper.class, TrackingHelper.class, TreasureHelper.class}) {
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Runs the main thread until the condition holds, as network answers come in. The clock moves
     * on a little each round, so background threads' delayed work (Picasso's batches) runs too.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The 30 s limit is wall-clock time, since the network answers run on real threads.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round moves the main looper's clock by 10 ms, then checks the condition, and
            // then sleeps 10 ms of real time for other threads.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A GPS fix some minutes after the last one, as the device reports it. */
    protected static void fly(android.location.LocationManager locations, double lat, double lng) {
        // Three minutes go by on the clock first, so the new fix is clearly later than the last
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(3));
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity asked to open next, started for real. */
    protected static Activity next(Activity from) {
        // Takes the next started intent from the activity's queue, so two calls in a row return
        // two different screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Work that the click posts to the main thread runs before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as the drawer's "Log In" item does. */
    protected static void logIn(String email, String password, boolean remember) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.emailET, email);
        type(login, R.id.passwordET, password);
        ((CheckBox) login.findViewById(R.id.remeberCB)).setChecked(remember);
        click(login, R.id.loginBtn);
        // The login screen finishes itself once the backend accepts the login, so its finishing
        // marks a completed login.
        waitFor(() -> login.isFinishing());
    }

    /** The labels of the drawer's menu. */
    protected static List<String> menu(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.menuRecyclerView);
        // The menu is measured and laid out at 600×5000 px, tall enough for every row to be
        // created as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 5000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.txtMenu)).getText().toString());
        }
        return labels;
    }

    /** Taps the positive button of the dialog on screen. */
    protected static void confirmDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Of the dialogs still showing, the last one in the shown list wins.
            if (shown.isShowing() && (shown instanceof MaterialDialog || shown instanceof AlertDialog)) dialog = shown;
        }
        if (dialog instanceof MaterialDialog) {
            ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        } else {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Idling afterwards lets the button's handler finish its work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The map behind a MapView, once it is ready. */
    protected static GoogleMap mapOf(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** A call to the backend, made the way another client would make it. */
    protected static JSONObject api(String method, String path, String form) throws Exception {
        // Info.initConfiguration must have run before this, or the base is null.
        Request.Builder request = new Request.Builder().url(Info.API_BASE_URL + path);
        // When form is null no method is set and the request goes out as a GET, whatever method
        // was passed.
        if (form != null) request.method(method, RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The body must be a JSON object, or the JSONObject constructor throws.
            return new JSONObject(response.body().string());
        }
    }

    /** Logs in and puts a card on the customer, returning the session token. */
    protected static String customerWithCard() throws Exception {
        logIn("dana@example.com", "dana-pass", true);
        String token = AuthHelper.getToken();
        // The card details travel in the query string, and the body is an empty form.
        api("PUT", "customer/" + token + "/card?number=4242424242424242&expirationMonth=12&expirationYear=30&zip=90001&cvc=123", "");
        return token;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
