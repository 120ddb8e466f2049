/*
 * Exercises the intro pages, login, sign-up, password reset, the drawer menus, call and login
 * dialogs, the sign-up reminder alarm, mileage points and flight pushes under Robolectric against
 * the shared test backend. Tests drive screens by view id and menu title, then check toasts,
 * started activities, values stored through Common, AuthHelper's login state and what the backend
 * stored or logged. Some tests recreate process or lifecycle state: forgetAppState stands for a
 * new process, Info.API_BASE_URL is swapped to make an upload fail, and activities are paused and
 * resumed so the work done on resume runs again.
 */
package com.lorbefen.floatshuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui.activity.account.AccountActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.ForgotPasswordActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.LoginActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.SignUpActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.SignupConfirmActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.SplashActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.Welcome1Activity;
import com.lorbefen.floatshuttle.ui.activity.intro.Welcome2Activity;
import com.lorbefen.floatshuttle.ui.activity.intro.Welcome3Activity;
import com.lorbefen.floatshuttle.ui.activity.main.AboutUsActivity;
import com.lorbefen.floatshuttle.ui.activity.main.FAQActivity;
import com.lorbefen.floatshuttle.ui.activity.main.NewsActivity;
import com.lorbefen.floatshuttle.ui.activity.main.PointsActivity;
import com.lorbefen.floatshuttle.ui.activity.order.PaymentActivity;
import com.lorbefen.floatshuttle.utils.Common;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class IntroAndAccountTest extends AppTestBase {

    /**
     * Walks the three welcome pages forward and back, then checks that the last page stores the
     * first-use flag, asks for fine location and, once it is granted, finishes and starts
     * tracking.
     */
    @Test
    public void introPagesGoBackAndForthAndAskForLocation() {
        Welcome1Activity one = start(Welcome1Activity.class);
        click(one, R.id.btnNext);
        Activity two = next(one);
        assertTrue(two instanceof Welcome2Activity);
        click(two, R.id.btnBack);
        // Back on page two starts page one as a new activity, so the started intent is checked.
        assertEquals(Welcome1Activity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        click(two, R.id.btnNext);
        Activity three = next(two);
        assertTrue(three instanceof Welcome3Activity);
        click(three, R.id.btnNext);
        // The default passed is true, so reading false proves the last page wrote the flag.
        assertFalse(Common.getBooleanWithValueKey(three, "key_first_using_app", true));
        assertTrue(Arrays.asList(shadowOf(three).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) three.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // Replays the permission answer with request code 12 and a granted result, as the system
        // would deliver it.
        three.onRequestPermissionsResult(12, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(three.isFinishing());
        fly(locations, 33.7412, -118.2735);
        assertEquals(1, com.lorbefen.floatshuttle.data.helper.TrackingHelper.getInstance().getTrackings(false).size()); // tracking started
    }

    /**
     * Login refuses empty fields locally, shows the server's own text for a wrong password, and
     * after a real login the drawer shows the avatar and Log Out instead of Log In.
     */
    @Test
    public void loginChecksFieldsShowsTheServersMessageAndThenTheUsersMenu() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.loginBtn);
        assertEquals("Please input your email", lastToast());
        type(login, R.id.emailET, "dana@example.com");
        type(login, R.id.passwordET, "wrong");
        click(login, R.id.loginBtn);
        // The error text comes from the backend's response, so the test polls for it.
        waitFor(() -> "The email or password is incorrect.".equals(lastToast()));
        assertFalse(AuthHelper.isLoggedIn());

        logIn("dana@example.com", "dana-pass", false);
        assertEquals("dana@example.com", AuthHelper.getInstance().me.email);
        assertEquals("", Common.getInfoWithValueKey(RuntimeEnvironment.getApplication(), "password")); // not remembered: not kept
        NewsActivity screen = start(NewsActivity.class);
        // A logged-in user sees the avatar in the drawer header.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.avatar).getVisibility());
        assertTrue(menu(screen).contains("Log Out"));
        assertFalse(menu(screen).contains("Log In"));
    }

    /**
     * A login made with remember set survives a new process: the splash screen restores the
     * session and reloads the profile.
     */
    @Test
    public void rememberedSessionComesBackOnTheNextStart() throws Exception {
        logIn("dana@example.com", "dana-pass", true);
        forgetAppState(); // a new process: nothing in memory
        assertNull(AuthHelper.getInstance().me);
        start(SplashActivity.class);
        // Waits until the profile is both present and filled from the backend, not only restored
        // as an empty object.
        waitFor(() -> AuthHelper.getInstance().me != null && "Dana".equals(AuthHelper.getInstance().me.first_name));
        assertTrue(AuthHelper.isLoggedIn());
    }

    /**
     * A known email gets the sent message; the backend refuses an unknown one, and the screen
     * shows its generic server error for it.
     */
    @Test
    public void forgotPasswordAnswersForKnownAndUnknownEmails() {
        ForgotPasswordActivity screen = start(ForgotPasswordActivity.class);
        click(screen, R.id.sendBtn);
        assertEquals("Please input email", lastToast());
        type(screen, R.id.emailET, "dana@example.com");
        click(screen, R.id.sendBtn);
        String sent = screen.getString(R.string.msg_success_sent_email);
        waitFor(() -> sent.equals(lastToast()));
        type(screen, R.id.emailET, "nobody@example.com");
        click(screen, R.id.sendBtn);
        String failed = screen.getString(R.string.msg_server_error);
        waitFor(() -> failed.equals(lastToast()));
    }

    /**
     * Sign-up checks fields, refuses an email already registered, and on success logs in, shows
     * the sign-up points and then the paid offer.
     */
    @Test
    public void signUpChecksFieldsRefusesAUsedEmailThenShowsPointsAndTheOffer() {
        // Built through a controller, not start, so the screen can be paused and resumed later to
        // stand for returning from the points screen.
        org.robolectric.android.controller.ActivityController<SignUpActivity> controller =
                org.robolectric.Robolectric.buildActivity(SignUpActivity.class).setup();
        SignUpActivity screen = controller.get();
        type(screen, R.id.editFirstName, "Sam");
        type(screen, R.id.editEmail, "not-an-email");
        click(screen, R.id.btnNext);
        // An invalid email is flagged on the field itself, not with a toast.
        assertEquals("This email street is invalid", ((android.widget.EditText) screen.findViewById(R.id.editEmail)).getError().toString());
        type(screen, R.id.editEmail, "dana@example.com");
        type(screen, R.id.editMobileNumber, "555-0177");
        type(screen, R.id.editPassword, "sam-pass");
        click(screen, R.id.btnNext);
        // The refusal comes from the backend, so only part of its text is matched.
        waitFor(() -> lastToast() != null && lastToast().contains("already exists"));

        type(screen, R.id.editEmail, "sam@example.com");
        click(screen, R.id.btnNext);
        waitFor(AuthHelper::isLoggedIn);
        assertTrue(backend.accessLog.stream().noneMatch(line -> line.contains("sam-pass"))); // in the body only
        Activity points = next(screen);
        assertTrue(points instanceof PointsActivity);
        assertEquals(screen.getString(R.string.points_signup), ((android.widget.TextView) points.findViewById(R.id.txtDescription)).getText().toString());
        controller.pause().resume(); // back from the points screen
        // Resuming after the points screen opens the offer screen.
        Activity offer = next(screen);
        assertTrue(offer instanceof SignupConfirmActivity);
        click(offer, R.id.payBtn);
        assertTrue(next(offer) instanceof PaymentActivity);
    }

    /**
     * The guest menu has a fixed order and each item opens its screen; a paid user's menu drops
     * Deposit; logging out restarts at the splash screen with no login left; a pilot gets a
     * three-item menu.
     */
    @Test
    public void drawerMenusFollowTheAccountAndLogOutRestartsClean() throws Exception {
        NewsActivity guest = start(NewsActivity.class);
        assertEquals(Arrays.asList("FLOAT Map", "Book Now", "Sign Up", "Log In", "Miles", "Charters / Tours", "Recent News",
                "Flight Experience", "FAQs", "About Us"), menu(guest));
        String[][] items = {{"FLOAT Map", "main.MainMapActivity"}, {"Sign Up", "intro.SignUpActivity"}, {"Log In", "intro.LoginActivity"},
                {"Miles", "main.MilesActivity"}, {"Charters / Tours", "charter.ChartersActivity"}, {"Flight Experience", "main.VideoActivity"},
                {"FAQs", "main.FAQActivity"}, {"About Us", "main.AboutUsActivity"}};
        for (String[] item : items) {
            guest.onMenuClicked(item[0]);
            // The item title is passed as the failure message, so a mismatch names the menu entry
            // that opened the wrong screen.
            assertEquals(item[0], "com.lorbefen.floatshuttle.ui.activity." + item[1], shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }
        start(NewsActivity.class).onMenuClicked("Recent News"); // already there: stays

        logIn("dana@example.com", "dana-pass", true);
        // A stored payment token is what marks the user as paid for the menu below.
        Common.saveInfoWithKeyValue(RuntimeEnvironment.getApplication(), "payment_token", "paid");
        NewsActivity paid = start(NewsActivity.class);
        assertFalse(menu(paid).contains("Deposit"));
        click(paid, R.id.avatar);
        assertTrue(next(paid) instanceof AccountActivity);

        paid.onMenuClicked("Log Out");
        // Log Out asks for confirmation first; only after it is confirmed do the restart and the
        // cleared state below follow.
        confirmDialog();
        Intent restart = shadowOf(paid).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(AuthHelper.isLoggedIn());
        assertNull(Common.getMe(paid));

        logIn("pilot@example.com", "pilot-pass", false);
        // A pilot account sees only the map, the scanner and Log Out.
        assertEquals(Arrays.asList("FLOAT Map", "Scan QR Code", "Log Out"), menu(start(NewsActivity.class)));
    }

    /**
     * Book Now asks before dialing the contact number, and a protected action asks the guest to
     * log in, opening the login screen on confirm.
     */
    @Test
    public void callDialogsDialTheNumberAndProtectedActionsAskForLogin() {
        NewsActivity screen = start(NewsActivity.class);
        screen.onMenuClicked("Book Now");
        confirmDialog();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + com.lorbefen.floatshuttle.utils.Info.CONTACT_888_FLY_FLOAT, dial.getDataString());

        screen.showLoginDialog();
        confirmDialog();
        assertTrue(next(screen) instanceof LoginActivity);
    }

    /**
     * A guest whose first notice time is more than two days old gets an alarm; delivering the
     * alarm's intent to the publisher posts the Sign Up notification and records it as the first
     * reminder.
     */
    @Test
    public void guestsGetASignUpReminderAfterTwoDays() {
        Context app = RuntimeEnvironment.getApplication();
        // 49 hours back is 176,400,000 ms, one hour past two days (172,800,000 ms).
        Common.saveStringWithKeyValue(app, "SignUpNotice", "" + (System.currentTimeMillis() - 49L * 3600 * 1000));
        start(NewsActivity.class);
        // Idling lets the screen schedule its alarm before the alarm manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Takes the intent saved in the next alarm's PendingIntent and hands it straight to the
        // receiver, standing for the alarm firing.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        new com.lorbefen.floatshuttle.utils.MyNotificationPublisher().onReceive(app, alarm);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(1);
        assertNotNull(posted);
        assertEquals("Sign Up", shadowOf(posted).getContentTitle().toString());
        assertEquals("1st", Common.getStringWithValueKey(app, "SignUpNoticed_nth"));
    }

    /**
     * Location fixes build up mileage: a failed upload loses nothing, the next successful upload
     * sends the whole distance, each fix is posted as tracking, and passing 100 miles opens the
     * points screen with 100 points.
     */
    @Test
    public void everyHundredMilesEarnPointsAndTheMilesAreUploaded() {
        logIn("dana@example.com", "dana-pass", true);
        Context app = RuntimeEnvironment.getApplication();
        Common.saveBooleanWithKeyValue(app, "key_first_using_app", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        org.robolectric.android.controller.ActivityController<com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity> map =
                org.robolectric.Robolectric.buildActivity(com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity.class).setup();
        fly(locations, 33.7412, -118.2735);
        fly(locations, 34.2581, -117.1902); // about 71 miles
        String server = com.lorbefen.floatshuttle.utils.Info.API_BASE_URL;
        // With the base swapped, the upload made on resume goes to an unknown path, which the
        // backend logs; the base is put back right after so later calls reach the server.
        com.lorbefen.floatshuttle.utils.Info.API_BASE_URL = server + "unreachable/"; // the upload fails
        map.pause().resume();
        com.lorbefen.floatshuttle.utils.Info.API_BASE_URL = server;
        waitFor(() -> backend.accessLog.stream().anyMatch(line -> line.contains("unreachable/")));
        map.pause().resume(); // the day's first upload that goes through carries the whole distance
        // About 71 miles is under 100, so no points screen opens yet.
        assertNull(shadowOf(map.get()).getNextStartedActivity());
        waitFor(() -> backend.mileages.size() == 1);
        // The distance is compared within one mile, since it is computed from the coordinates.
        assertEquals(71.5, Double.parseDouble(backend.mileages.get(0).optString("value")), 1);
        waitFor(() -> backend.trackings.size() == 2); // each fix is posted
        assertTrue(backend.trackings.stream().anyMatch(point -> "34.2581".equals(point.optString("latitude"))));
        fly(locations, 34.9, -116.6); // about 56 more
        map.pause().resume();
        // About 71.5 plus about 56 is about 127 miles, past 100, so the resume opens the points
        // screen.
        Intent points = shadowOf(map.get()).getNextStartedActivity();
        assertEquals(PointsActivity.class.getName(), points.getComponent().getClassName());
        assertEquals(100, points.getIntExtra("points", 0));
    }

    /**
     * After login the push install id is sent to the backend; a push with a quoted ticket token
     * stores the token, shows the map's alert and raises the badge, and a push without a body
     * still raises the badge.
     */
    @Test
    public void flightPushSavesTheTicketShowsTheAlertAndRaisesTheBadge() throws Exception {
        logIn("dana@example.com", "dana-pass", true);
        String install = RuntimeEnvironment.getApplication().getSharedPreferences("onesignal", Context.MODE_PRIVATE).getString("user_id", null);
        waitFor(() -> install.equals(backend.users.get(AuthHelper.getToken()).optString("pushToken")));
        Common.saveBooleanWithKeyValue(RuntimeEnvironment.getApplication(), "key_first_using_app", false);
        com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity map = start(com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity.class);
        assertEquals(View.GONE, map.findViewById(R.id.alertLayout).getVisibility());
        com.onesignal.OSNotification push = new com.onesignal.OSNotification();
        // The ticket token is the text between double quotes, TAB12.
        push.payload.body = "Get ready: your flight \"TAB12\" starts in one hour";
        com.onesignal.OneSignal.receiveNotification(push);
        assertEquals("TAB12", Common.getInfoWithValueKey(map, "key_push_ticket_token"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.alertLayout).getVisibility());
        assertEquals(1, com.onesignal.shortcutbadger.ShortcutBadger.getCount());
        com.onesignal.OneSignal.receiveNotification(new com.onesignal.OSNotification()); // a silent push: no body
        assertEquals(2, com.onesignal.shortcutbadger.ShortcutBadger.getCount());
        assertEquals(View.GONE, map.findViewById(R.id.bottom_navigation_bar).getVisibility()); // logged in: no bar
    }
}
