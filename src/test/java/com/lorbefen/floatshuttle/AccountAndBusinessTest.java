/*
 * Robolectric tests for the account screens and the airport business and review screens, run
 * against the local backend replacement from AppTestBase. Each test drives the real activities by
 * typing, clicking and following the screens they start. It waits on background network results
 * through waitFor, and checks results both in the UI and in the backend's stored data, either read
 * directly or through api calls.
 */
package com.lorbefen.floatshuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.ui.activity.account.AccountActivity;
import com.lorbefen.floatshuttle.ui.activity.account.EditProfileActivity;
import com.lorbefen.floatshuttle.ui.activity.account.UpdatePasswordActivity;
import com.lorbefen.floatshuttle.ui.activity.business.AddReviewActivity;
import com.lorbefen.floatshuttle.ui.activity.business.AirportBusinessesActivity;
import com.lorbefen.floatshuttle.ui.activity.business.BusinessListingActivity;
import com.lorbefen.floatshuttle.ui.activity.business.ReviewsActivity;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.BusinessAdapter;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.holder.BusinessHolder;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.nguyenhoanglam.imagepicker.model.Image;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class AccountAndBusinessTest extends AppTestBase {

    /**
     * Writes an 8×8 PNG to the app's cache folder so there is a real file to hand back as a picked
     * image.
     */
    static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void accountShowsTheUserAndItsPhotoFieldsPasswordAndCardChange() throws Exception {
        logIn("dana@example.com", "dana-pass", false);
        // Built through a controller rather than start(), so the test can later pause and resume
        // the same screen to make it reload the changed data.
        ActivityController<AccountActivity> controller = org.robolectric.Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        assertEquals("Dana Demo", ((TextView) account.findViewById(R.id.txtUsername)).getText().toString());

        // Tapping the avatar opens a chooser dialog, and position 1 sends the screen to the system
        // picker, which the test answers with the PNG file.
        click(account, R.id.avatar);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 1, 1); // the gallery
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Done once the backend has returned the stored photo path and the app has put it on the
        // current user.
        waitFor(() -> AuthHelper.getInstance().me.photo != null && AuthHelper.getInstance().me.photo.contains("/uploads/"));

        click(account, R.id.btnEdit);
        // The profile form is filled in from the network, so the email field is empty until the
        // answer arrives.
        EditProfileActivity edit = (EditProfileActivity) next(account);
        waitFor(() -> ((EditText) edit.findViewById(R.id.editEmail)).getText().length() > 0);
        type(edit, R.id.editEmail, "dana-at-example");
        click(edit, R.id.btnUpdate);
        // The email check runs before any request, so the toast is there right after the click.
        assertEquals("Please input valid email address", lastToast());
        type(edit, R.id.editEmail, "dana@example.com");
        type(edit, R.id.editFirstName, "Danielle");
        type(edit, R.id.editStreet, "12 Main St");
        type(edit, R.id.editCity, "Bayport");
        type(edit, R.id.editState, "CA");
        type(edit, R.id.editZip, "90001");
        click(edit, R.id.btnUpdate);
        waitFor(() -> "12 Main St".equals(AuthHelper.getInstance().me.street));
        // The profile is read straight from the backend, so the test checks the saved record and
        // not only the app's copy.
        org.json.JSONObject profile = api("GET", "customer/" + AuthHelper.getToken() + "/profile", null);
        assertEquals("12 Main St", profile.getString("street"));
        assertFalse(profile.has("home_airport")); // nobody chose one
        waitFor(() -> "Danielle".equals(AuthHelper.getInstance().me.first_name));
        // Pause and resume make the account screen redraw from the updated user.
        controller.pause().resume();
        assertEquals("12 Main St", ((TextView) account.findViewById(R.id.txtAddress)).getText().toString());
        assertEquals("Danielle Demo", ((TextView) account.findViewById(R.id.txtUsername)).getText().toString());

        click(account, R.id.btnUpdatePassword);
        Activity password = next(account);
        assertTrue(password instanceof UpdatePasswordActivity);
        type(password, R.id.editOldPassword, "wrong");
        type(password, R.id.editNewPassword, "dana-new");
        type(password, R.id.editConfirmPassword, "dana-new");
        click(password, R.id.btnUpdate);
        // The wrong old password is rejected by the backend, and the error is shown on the field
        // once the answer comes in.
        waitFor(() -> ((EditText) password.findViewById(R.id.editOldPassword)).getError() != null);
        assertEquals("The password is wrong", ((EditText) password.findViewById(R.id.editOldPassword)).getError().toString());
        type(password, R.id.editOldPassword, "dana-pass");
        click(password, R.id.btnUpdate);
        waitFor(password::isFinishing);
        // A fresh login with the new password proves the change reached the server.
        assertTrue(api("POST", "customer/login", "username=dana%40example.com&password=dana-new").getBoolean("ok"));

        click(account, R.id.btnEditPayment);
        Activity card = next(account);
        // The shared card filler sets the other fields, and the number is then replaced.
        BookingTest.fillCard(card);
        type(card, R.id.numberET, "4000056655665556");
        click(card, R.id.payBtn);
        waitFor(card::isFinishing);
        // Saving a card stores only its last four digits and makes no charge.
        assertEquals("5556", backend.users.get(AuthHelper.getToken()).getString("stripe_card_last4"));
        assertTrue(backend.charges.isEmpty());
        controller.pause().resume();
        assertEquals("**** **** **** 5556", ((TextView) account.findViewById(R.id.txtCardNumber)).getText().toString());
    }

    /**
     * Opens the map screen and returns it through the one-element array, once all four airport
     * markers are on it. The first-use flag is cleared first so the map screen opens straight
     * away.
     */
    GoogleMap mapWithAirports(MainMapActivity[] activity) {
        Common.saveBooleanWithKeyValue(RuntimeEnvironment.getApplication(), "key_first_using_app", false);
        activity[0] = start(MainMapActivity.class);
        GoogleMap map = mapOf(activity[0]);
        waitFor(() -> MapTest.tagged(map, AirportMD.class).size() == 4);
        return map;
    }

    @Test
    public void airportBusinessesListTopFiveAndOpenABusiness() {
        MainMapActivity[] map = new MainMapActivity[1];
        GoogleMap googleMap = mapWithAirports(map);
        googleMap.clickMarker(MapTest.airport(googleMap, "Harbor Seaplane Base"));
        // The marker's info dialog offers the business list; the top five button opens it for that
        // airport.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTop5).performClick();
        Activity businesses = next(map[0]);
        assertTrue(businesses instanceof AirportBusinessesActivity);
        RecyclerView list = businesses.findViewById(R.id.recyclerView);
        // The list is filled by a network call, so the count is only right once the answer
        // arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // An idle main looper lets the RecyclerView lay out its rows, so getChildAt returns views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dockside Cafe", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Old Lighthouse", ((TextView) list.getChildAt(2).findViewById(R.id.txtTitle)).getText().toString()); // 10 after 2
        assertEquals("Fuel Dock", ((TextView) list.getChildAt(3).findViewById(R.id.txtTitle)).getText().toString()); // no sort order
        // The lighthouse's holder is bound to the cafe's position to act like a reused row. The
        // image must be cleared, so a picture still loading from the old row cannot show up.
        BusinessHolder recycled = (BusinessHolder) list.getChildViewHolder(list.getChildAt(2));
        ((BusinessAdapter) list.getAdapter()).onBindViewHolder(recycled, 0); // the lighthouse's row reused for the cafe
        assertNull(((android.widget.ImageView) recycled.itemView.findViewById(R.id.imageView)).getDrawable());
        ((BusinessAdapter) list.getAdapter()).onBindViewHolder(recycled, 2);
        list.getChildAt(0).performClick();
        Activity listing = next(businesses);
        assertTrue(listing instanceof BusinessListingActivity);
        assertEquals("Coffee and breakfast by the water.", ((TextView) listing.findViewById(R.id.txtDescription)).getText().toString());

        // The map's resume is called by hand because the test only moves between screens through
        // intents.
        map[0].onResume(); // back on the map
        googleMap.clickMarker(MapTest.airport(googleMap, "Bay Harbor"));
        // This airport's average rating of 3.5 comes from the backend and is shown in the marker
        // dialog.
        assertEquals(3.5f, ((android.widget.RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).getRating(), 0f);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBusinesses).performClick();
        Activity none = next(map[0]);
        // An airport without businesses shows the empty view, and the list stays empty.
        waitFor(() -> none.findViewById(R.id.viewForEmpty).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(none.getString(R.string.no_businesses), ((TextView) none.findViewById(R.id.viewForEmpty)).getText().toString());
    }

    @Test
    public void reviewWithRatingTextAndPhotoIsStoredAndListed() throws Exception {
        // The login is remembered so that the review screens see a logged-in user.
        logIn("dana@example.com", "dana-pass", true);
        MainMapActivity[] map = new MainMapActivity[1];
        GoogleMap googleMap = mapWithAirports(map);
        googleMap.clickMarker(MapTest.airport(googleMap, "Lakeside Airport"));
        ShadowDialog.getLatestDialog().findViewById(R.id.reviewLayout).performClick();
        // Built through a controller, from the intent the map started, so it can be paused and
        // resumed after the review is added.
        ActivityController<ReviewsActivity> reviews = org.robolectric.Robolectric.buildActivity(ReviewsActivity.class,
                shadowOf(map[0]).getNextStartedActivity()).setup();
        RecyclerView list = reviews.get().findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        click(reviews.get(), R.id.btnAdd);
        AddReviewActivity add = (AddReviewActivity) next(reviews.get());
        click(add, R.id.btnSubmit);
        // Submitting with no text is refused before any star check.
        assertEquals("This field is required", lastToast());
        type(add, R.id.editComment, "Lovely lake");
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(picture().getAbsolutePath()));
        RecyclerView photos = add.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // The photo list's first cell is its add button; the picker's answer hands the PNG back
        // under the picker library's extra key.
        photos.getChildAt(0).findViewById(R.id.btnAdd).performClick(); // opens the picker
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        click(add, R.id.btnSubmit); // no stars yet
        // The rating check happens after the comment and photo checks pass, so the toast only
        // changes once those are filled in.
        waitFor(() -> "The rating must be from 1 to 5.".equals(lastToast()));
        ((com.fuzzproductions.ratingbar.RatingBar) add.findViewById(R.id.ratingBar)).setRating(4);
        click(add, R.id.btnSubmit);
        waitFor(add::isFinishing);
        // The newest activity log entry of airport 2, the one this review was written for, holds
        // the note, the rating as a string and one uploaded file.
        org.json.JSONObject stored = api("GET", "airport/info/2", null).getJSONArray("activity_log").getJSONObject(0);
        assertEquals("Lovely lake", stored.getString("note"));
        assertEquals("4", stored.getString("rating"));
        assertEquals(1, stored.getJSONArray("files").length());
        // Pause and resume reload the reviews, so the new one shows only after this.
        reviews.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());

        map[0].onResume();
        googleMap.clickMarker(MapTest.airport(googleMap, "Harbor Seaplane Base"));
        ShadowDialog.getLatestDialog().findViewById(R.id.reviewLayout).performClick();
        Activity harbor = next(map[0]);
        // Reviews are stored for each airport, so the other airport still lists none.
        assertEquals(0, ((RecyclerView) harbor.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
