/*
 * Robolectric tests that drive MainMapActivity and the screens it opens: airport markers and their
 * sheet, the plane filter, business markers by zoom, location permission, the upcoming-flight
 * alert, check-in, the shortcuts, landmark photos and the miles screen. The @Before step runs
 * before every test. It marks the intro as seen, grants fine location and turns GPS on in the
 * shadow LocationManager. standAt then sets the GPS fix that the app reads, so tests that need a
 * position at start call it before openMap. openMap starts the map and waits for the airport
 * markers. The helpers find markers by the class and name of their tag, or by their title.
 */
package com.lorbefen.floatshuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.ui.activity.business.AirportBusinessesActivity;
import com.lorbefen.floatshuttle.ui.activity.business.CheckInActivity;
import com.lorbefen.floatshuttle.ui.activity.charter.ChartersActivity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;
import com.lorbefen.floatshuttle.ui.activity.main.PhotosActivity;
import com.lorbefen.floatshuttle.ui.activity.main.PointsActivity;
import com.lorbefen.floatshuttle.ui.activity.main.UpcomingActivity;
import com.lorbefen.floatshuttle.ui.activity.main.VideoActivity;
import com.lorbefen.floatshuttle.ui.activity.order.MapActivity;
import com.lorbefen.floatshuttle.ui.activity.order.SubscriptionActivity;
import com.lorbefen.floatshuttle.utils.Common;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class MapTest extends AppTestBase {
    LocationManager locations;

    @Before
    public void pastTheIntro() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores false under "key_first_using_app" before any activity starts. Without it the map
        // opens Welcome1Activity on top, as StartTest shows.
        Common.saveBooleanWithKeyValue(app, "key_first_using_app", false);
        // Fine location is granted up front, so the map has no cause to ask at start.
        // locationCanBeAllowedAgainAfterADenial revokes it to test the asking path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Sets the last known GPS fix. It can be called again mid-test, as the check-in test does, to
     * move the user before the next location-dependent action.
     */
    void standAt(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // A new Location carries time 0, so it is stamped with the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Keeps markers whose tag is an instance of type. Markers with a null tag never match, because
     * isInstance(null) is false.
     */
    static List<Marker> tagged(GoogleMap map, Class<?> type) {
        List<Marker> out = new ArrayList<>();
        for (Marker marker : map.getMarkers()) if (type.isInstance(marker.getTag())) out.add(marker);
        return out;
    }

    /**
     * Returns the first airport marker whose name matches exactly. Throwing AssertionError fails
     * the test with the missing name rather than with a later NullPointerException.
     */
    static Marker airport(GoogleMap map, String name) {
        for (Marker marker : tagged(map, AirportMD.class)) if (((AirportMD) marker.getTag()).name.equals(name)) return marker;
        throw new AssertionError("no marker for " + name);
    }

    static Marker business(GoogleMap map, String name) {
        for (Marker marker : tagged(map, Business.class)) if (((Business) marker.getTag()).name.equals(name)) return marker;
        throw new AssertionError("no marker for " + name);
    }

    /**
     * Compares the Old Lighthouse marker's icon with the decoded mipmap through Bitmap.sameAs,
     * which checks size, config and every pixel. This tells which of the landmark icons is set at
     * that moment.
     */
    static boolean lighthouseShows(GoogleMap map, Activity activity, int icon) {
        return business(map, "Old Lighthouse").getIcon().bitmap.sameAs(android.graphics.BitmapFactory.decodeResource(activity.getResources(), icon));
    }

    /**
     * Exact title match. equals is called on the given title, so markers with a null title are
     * skipped without error.
     */
    static List<Marker> titled(GoogleMap map, String title) {
        List<Marker> out = new ArrayList<>();
        for (Marker marker : map.getMarkers()) if (title.equals(marker.getTitle())) out.add(marker);
        return out;
    }

    /**
     * The map comes back through a one-element array. The caller's lambdas can capture the array,
     * which is effectively final, while its slot is filled here. The wait needs exactly four
     * airport markers, so a missing or duplicated airport stalls it.
     */
    MainMapActivity openMap(GoogleMap[] map) {
        MainMapActivity activity = start(MainMapActivity.class);
        map[0] = mapOf(activity);
        waitFor(() -> tagged(map[0], AirportMD.class).size() == 4);
        return activity;
    }

    @Test
    public void airportSheetShowsTheAirportAndItsChoicesLeadOn() {
        GoogleMap[] map = new GoogleMap[1];
        MainMapActivity activity = openMap(map);
        // The pixel at (24, 24) of Harbor Seaplane Base's icon is taken as the enabled colour.
        // Island Field's icon must differ at that pixel.
        int enabledColour = airport(map[0], "Harbor Seaplane Base").getIcon().bitmap.getPixel(24, 24);
        assertNotEquals(enabledColour, airport(map[0], "Island Field").getIcon().bitmap.getPixel(24, 24));

        map[0].clickMarker(airport(map[0], "Harbor Seaplane Base"));
        // getLatestDialog gives the dialog shown most recently, here the sheet opened by the
        // marker click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Harbor Seaplane Base", ((TextView) sheet.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("1 Pier Road", ((TextView) sheet.findViewById(R.id.txtAddress)).getText().toString());
        assertEquals("0/1", ((TextView) sheet.findViewById(R.id.txtLandmarks)).getText().toString()); // treasures found today

        sheet.findViewById(R.id.btnContinue).performClick(); // segment 0: subscription
        // getNextStartedActivity removes the intent it returns, so later asserts see only
        // activities started after this one.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Calls onResume by hand to mimic coming back to the map before the next choice on the
        // same sheet.
        activity.onResume();

        ((SegmentedControl) sheet.findViewById(R.id.segmentedControl)).setSelectedSegment(3);
        sheet.findViewById(R.id.btnContinue).performClick();
        // The charters screen is started only after a delay. peek waits without removing the
        // intent, and get then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ChartersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        sheet.findViewById(R.id.btnTop5).performClick();
        // Top 5 opens AirportBusinessesActivity at once, with no wait needed.
        assertEquals(AirportBusinessesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1 Review", ((TextView) sheet.findViewById(R.id.txtReviewCount)).getText().toString()); // its stored rating

        map[0].clickMarker(airport(map[0], "Island Field")); // no reviews, no rating
        // Reads the newest dialog, because clicking a second airport shows a fresh sheet.
        assertEquals("0 Review", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtReviewCount)).getText().toString());
    }

    @Test
    public void filterShowsFleetAndRadarPlanesInsideTheAirportsArea() {
        GoogleMap[] map = new GoogleMap[1];
        MainMapActivity activity = openMap(map);
        // Fleet planes are not drawn until the filter turns them on.
        assertTrue(titled(map[0], "FLOAT One").isEmpty());
        click(activity, R.id.btnFilter);
        MaterialDialog filter = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((Switch) filter.getCustomView().findViewById(R.id.switchPlanes)).setChecked(true);
        ((Switch) filter.getCustomView().findViewById(R.id.switchAllPlanes)).setChecked(true);
        // The switch changes take effect only once the dialog is confirmed.
        confirmDialog();
        // Each wanted title must appear exactly once. A plane drawn twice would keep the wait from
        // ending.
        waitFor(() -> titled(map[0], "FLOAT One").size() == 1 && titled(map[0], "FLOAT Two").size() == 1
                && titled(map[0], "4001: LAX - SBA").size() == 1);
        assertTrue(titled(map[0], "4002: ONT - SAN").isEmpty()); // outside the airports' box
        assertEquals(66f, titled(map[0], "FLOAT One").get(0).getRotation(), 1f); // its heading

        click(activity, R.id.btnFilter);
        filter = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((Switch) filter.getCustomView().findViewById(R.id.switchPlanes)).setChecked(false);
        ((Switch) filter.getCustomView().findViewById(R.id.switchAllPlanes)).setChecked(false);
        confirmDialog();
        // Switching both off removes the plane markers with no wait, so removal happens within the
        // confirm.
        assertTrue(titled(map[0], "FLOAT One").isEmpty());
        assertTrue(titled(map[0], "4001: LAX - SBA").isEmpty());
    }

    @Test
    public void zoomingInShowsBusinessesAndFindMyLocationMovesTheCamera() {
        // Setting the fix before openMap lets the first fix put a marker at latitude 33.75.
        standAt(33.75, -118.28);
        GoogleMap[] map = new GoogleMap[1];
        MainMapActivity activity = openMap(map);
        waitFor(() -> map[0].getMarkers().stream().anyMatch(m -> m.getPosition().latitude == 33.75)); // my location
        // At the starting zoom no business markers are drawn.
        assertTrue(tagged(map[0], Business.class).isEmpty());
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(33.7412, -118.2735), 13));
        // At zoom 13 around this point all five businesses show.
        assertEquals(5, tagged(map[0], Business.class).size());
        activity.updateMap(); // as the plane refresh does
        // Still five after a redraw, so updateMap neither adds duplicates nor drops them.
        assertEquals(5, tagged(map[0], Business.class).size());
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(33.7412, -118.2735), 9));
        // Back at zoom 9 the businesses are removed again.
        assertTrue(tagged(map[0], Business.class).isEmpty());

        click(activity, R.id.btnFindMyLocation);
        // The camera centres on the fix set by standAt, to within 1e-6 degree.
        assertEquals(33.75, map[0].getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void locationCanBeAllowedAgainAfterADenial() {
        // Revokes the permission granted in @Before, so openMap leads to the app's own Allow
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        GoogleMap[] map = new GoogleMap[1];
        MainMapActivity activity = openMap(map);
        confirmDialog(); // Allow
        // Answers the system request with code 104 as denied, as if the user had refused.
        activity.onRequestPermissionsResult(104, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        map[0].clickMarker(airport(map[0], "Harbor Seaplane Base"));
        // Check-in needs location, so it shows the prompt again after the denial.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCheckin).performClick();
        confirmDialog(); // Allow, a second time
        // getLastRequestedPermission records the app's last requestPermissions call, which must
        // again use code 104.
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void upcomingFlightAlertShowsTheTicketAndThePlanesTrack() throws Exception {
        String token = customerWithCard();
        // Books a round trip on flights 501 and 502 for a fixed day, using the customer token that
        // has a card on file.
        String ticket = api("POST", "ticket/" + token + "/create", "flightId=501&returnFlightId=502&scheduledAt=2026-12-18").getString("token");
        // Saving the ticket token under the push key before the map opens sets up the alert that
        // the test taps next.
        Common.saveInfoWithKeyValue(RuntimeEnvironment.getApplication(), "key_push_ticket_token", ticket);
        GoogleMap[] map = new GoogleMap[1];
        MainMapActivity activity = openMap(map);
        click(activity, R.id.alertLayout);
        Activity upcoming = next(activity);
        assertTrue(upcoming instanceof UpcomingActivity);
        GoogleMap track = mapOf(upcoming);
        // Waits until all three lines of the plane's track are on the upcoming screen's map.
        waitFor(() -> track.getPolylines().size() == 3);
        // substring(0, 16) keeps the "yyyy-MM-dd HH:mm" part of the text. The booked day must be
        // joined with the flight's 07:00 departure.
        assertEquals("2026-12-18 07:00", ((TextView) upcoming.findViewById(R.id.txtDepartureAt)).getText().toString().substring(0, 16));
        // The returning block shows because a return flight was booked.
        assertEquals(android.view.View.VISIBLE, upcoming.findViewById(R.id.returningLayout).getVisibility());
        assertEquals(4 + 2, track.getMarkers().size()); // a plane at each point and both airports
        assertEquals(66f, titled(track, "FLOAT One").get(3).getRotation(), 1f); // its heading
    }

    @Test
    public void checkInNeedsToBeNearTheAirportAndIsStored() throws Exception {
        logIn("dana@example.com", "dana-pass", true);
        // This fix is far from Harbor Seaplane Base, so check-in must be refused.
        standAt(34.0, -118.0);
        GoogleMap[] map = new GoogleMap[1];
        MainMapActivity activity = openMap(map);
        map[0].clickMarker(airport(map[0], "Harbor Seaplane Base"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCheckin).performClick();
        // Idles the main looper so the refusal dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("too far away"));

        // This fix lies about 0.0001 degree, roughly 14 m, from the point the zoom tests centre
        // on. It is near enough for check-in.
        standAt(33.7413, -118.2736);
        // The marker is clicked again because the earlier sheet was used up by the refused
        // attempt.
        map[0].clickMarker(airport(map[0], "Harbor Seaplane Base"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCheckin).performClick();
        Activity checkIn = next(activity);
        assertTrue(checkIn instanceof CheckInActivity);
        type(checkIn, R.id.editComment, "Nice dock");
        ((Switch) checkIn.findViewById(R.id.switchShare)).setChecked(true);
        click(checkIn, R.id.btnSubmit);
        // The server keeps one entry per check-in request, so exactly one must arrive.
        waitFor(() -> backend.checkIns.size() == 1);
        // The typed comment travels inside the check-in's "json" field.
        assertEquals("Nice dock", backend.checkIns.get(0).getJSONObject("json").getString("comment"));
        waitFor(() -> shadowOf(checkIn).peekNextStartedActivity() != null);
        assertEquals(PointsActivity.class.getName(), shadowOf(checkIn).getNextStartedActivity().getComponent().getClassName());
        ((CheckInActivity) checkIn).onResume(); // back from the points screen: share
        // Sharing goes through a chooser. The shared text sits in the intent wrapped as
        // EXTRA_INTENT, and it names the logged-in user and the airport.
        android.content.Intent share = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Dana Demo has checked into Harbor Seaplane Base using the FLOAT app",
                ((android.content.Intent) share.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT));
        assertTrue(checkIn.isFinishing()); // shared once
    }

    @Test
    public void homeAirportAndFlightExperienceShortcutsOpenTheirScreens() {
        GoogleMap[] map = new GoogleMap[1];
        MainMapActivity activity = openMap(map);
        // Each shortcut's intent is taken before the next click, so the second assert reads the
        // video screen's intent and not the map's.
        click(activity, R.id.btnFindHomeAirport);
        assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onResume();
        click(activity, R.id.flightExpBtn);
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // VideoActivity.sID is static. It holds the id of the video last launched, here the flight
        // experience video.
        assertEquals("1OJ2RU1fhOU", VideoActivity.sID);
        activity.onResume();
        // Once both shortcuts have been used and the map resumes, both buttons are hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.flightExpBtn).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.btnFindHomeAirport).getVisibility());
    }

    @Test
    public void landmarkPhotosGivePointsNearTheTreasure() {
        logIn("dana@example.com", "dana-pass", true);
        // Stands close to the lighthouse so the landmark is in reach.
        standAt(33.7431, -118.2760);
        GoogleMap[] map = new GoogleMap[1];
        MainMapActivity activity = openMap(map);
        // Zoom 13 is needed for business markers, and with them the lighthouse, to be drawn.
        map[0].moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(33.7412, -118.2735), 13));
        waitFor(() -> lighthouseShows(map[0], activity, R.mipmap.ic_landmarker_active)); // in reach, not found today: it blinks
        // The wait for the off icon proves the marker alternates between the active and off icons
        // rather than keeping one.
        waitFor(() -> lighthouseShows(map[0], activity, R.mipmap.ic_landmarker_off));
        map[0].clickMarker(business(map[0], "Old Lighthouse"));
        // Clicking a landmark opens the photos screen, which later starts the points screen on its
        // own.
        Activity photos = next(activity);
        assertTrue(photos instanceof PhotosActivity);
        waitFor(() -> shadowOf(photos).peekNextStartedActivity() != null);
        android.content.Intent points = shadowOf(photos).getNextStartedActivity();
        assertEquals(PointsActivity.class.getName(), points.getComponent().getClassName());
        // The points intent carries a string resource id under "message". Both ids are resolved to
        // text before comparing, which here is the landmark reward text.
        assertEquals(photos.getString(R.string.points_landmark), photos.getString(points.getIntExtra("message", 0)));
        // Finding the landmark is recorded on the server as one check-in.
        assertEquals(1, backend.checkIns.size());

        map[0].clickMarker(airport(map[0], "Harbor Seaplane Base"));
        // The airport sheet now counts one of its one treasures as found today.
        assertEquals("1/1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtLandmarks)).getText().toString());
        activity.updateMap();
        // After a redraw the found landmark keeps the activated icon instead of blinking.
        assertTrue(lighthouseShows(map[0], activity, R.mipmap.ic_landmarker_activated));
        map[0].clickMarker(business(map[0], "Old Lighthouse"));
        Activity again = next(activity);
        // Lets the second photos screen finish its work before checking that it started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again).getNextStartedActivity()); // found today already: no points
        assertEquals(1, backend.checkIns.size());
    }

    @Test
    public void milesScreenShowsTodaysPathAfterItsIntro() {
        logIn("dana@example.com", "dana-pass", true);
        start(MainMapActivity.class); // starts tracking
        // The two fixes are about 57.5 km apart north-south and 100 km east-west, about 115 km or
        // 71.7 miles in all. That is the "71." checked below.
        fly(locations, 33.7412, -118.2735);
        fly(locations, 34.2581, -117.1902);
        for (int step = 1; step <= 4; step++) { // then a while at that place, a few metres at a time
            com.lorbefen.floatshuttle.data.model.Tracking near = new com.lorbefen.floatshuttle.data.model.Tracking();
            near.lat = String.valueOf(34.2581 + step * 0.0001);
            near.lng = "-117.1902";
            near.created_at = System.currentTimeMillis();
            // Rows are saved directly to local storage without location updates. Four steps of
            // 0.0001 degree add only about 44 m, too little to change "71.".
            near.save();
        }
        com.lorbefen.floatshuttle.ui.activity.main.MilesActivity miles = start(com.lorbefen.floatshuttle.ui.activity.main.MilesActivity.class);
        MaterialDialog intro = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Four Next taps go through every intro page. The last one stores the flag checked below.
        for (int page = 0; page < 4; page++) intro.getCustomView().findViewById(R.id.btnNext).performClick();
        assertTrue(Common.getBooleanWithValueKey(miles, "showed_alert_for_miles"));
        assertEquals("Miles traveled today", ((TextView) miles.findViewById(R.id.lblStatus)).getText().toString());
        assertEquals("71.", ((TextView) miles.findViewById(R.id.txtMilesTraveled)).getText().toString().substring(0, 3));
        assertEquals(1, mapOf(miles).getPolylines().size());
        // Two markers are expected even though six points were recorded.
        assertEquals(2, mapOf(miles).getMarkers().size()); // the start, and the place of the stay
        ((SegmentedControl) miles.findViewById(R.id.segmented_control)).setSelectedSegment(1);
        assertEquals("Miles traveled so far", ((TextView) miles.findViewById(R.id.lblStatus)).getText().toString());
    }
}
