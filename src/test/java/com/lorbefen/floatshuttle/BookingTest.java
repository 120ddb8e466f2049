/*
 * Drives the booking and payment screens end to end under Robolectric against the test backend
 * from AppTestBase, then checks both what the screens show and what the backend recorded in its
 * charges, reservations, tickets and access log. Each test logs in or stays a guest, opens a
 * screen, fills views by id, clicks, and polls with waitFor for asynchronous results before taking
 * the next started activity. The static helpers are shared: fillCard types one card into any
 * payment screen, read decodes a QR bitmap so it can be compared with a ticket token, and page
 * fetches a booking page's HTML.
 */
package com.lorbefen.floatshuttle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.ui.activity.charter.BookCharterActivity;
import com.lorbefen.floatshuttle.ui.activity.charter.BookingWebActivity;
import com.lorbefen.floatshuttle.ui.activity.charter.ChartersActivity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;
import com.lorbefen.floatshuttle.ui.activity.main.NewsActivity;
import com.lorbefen.floatshuttle.ui.activity.order.GenerateQRCodeActivity;
import com.lorbefen.floatshuttle.ui.activity.order.GetTicketActivity;
import com.lorbefen.floatshuttle.ui.activity.order.adapter.FlightAdapter;
import com.lorbefen.floatshuttle.ui.activity.order.PaymentActivity;
import com.lorbefen.floatshuttle.ui.activity.order.PaymentConfirmActivity;
import com.lorbefen.floatshuttle.ui.activity.order.ReserveActivity;
import com.lorbefen.floatshuttle.ui.activity.order.SelectAirportsActivity;
import com.lorbefen.floatshuttle.ui.activity.order.SubscriptionActivity;
import com.lorbefen.floatshuttle.ui.activity.pilot.ScanResultActivity;
import com.lorbefen.floatshuttle.ui.activity.pilot.ScannerActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

import backend.Backend;
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class BookingTest extends AppTestBase {

    /**
     * Types a full card into the five payment fields, so the tier payment and the later deposit
     * start from the same card.
     */
    static void fillCard(Activity payment) {
        type(payment, R.id.numberET, "4242424242424242");
        type(payment, R.id.monthET, "12");
        type(payment, R.id.yearET, "30");
        type(payment, R.id.cvcET, "123");
        type(payment, R.id.editZip, "90001");
    }

    /**
     * Pays the second reserve tier while billing declines, to check the error path, then again
     * with billing allowed, and finally buys a deposit to check it is charged at the
     * subscription's $1250 rather than at the tier's $799.
     */
    @Test
    public void reserveTierIsChargedAtItsPriceAndBillingDeclines() {
        logIn("dana@example.com", "dana-pass", true);
        ReserveActivity reserve = start(ReserveActivity.class);
        click(reserve, R.id.reserveBtn2);
        Activity payment = next(reserve);
        // The second reserve button carries the $799 tier, and the payment screen shows it before
        // anything is charged.
        assertEquals("Price: $799", ((TextView) payment.findViewById(R.id.priceTV)).getText().toString());
        click(payment, R.id.payBtn);
        // Paying with empty fields is refused on the screen with a toast and records no charge,
        // which is why the first charge below sits at index 0.
        assertEquals("Please input zip code", lastToast());
        fillCard(payment);
        click(payment, R.id.payBtn);
        // The decline comes back asynchronously, so the test polls for the toast instead of
        // asserting at once.
        waitFor(() -> "Error occurred, please contact us".equals(lastToast()));
        // The backend records the charge even though billing declined it, so the amount sent can
        // still be checked.
        assertEquals("799", backend.charges.get(0).optString("chargeAmount"));
        assertTrue(backend.accessLog.stream().noneMatch(line -> line.contains("4242424242424242") || line.contains("cvc"))); // card details only in the body
        // A declined payment must leave no payment token stored.
        assertTrue(Common.getInfoWithValueKey(payment, "payment_token").isEmpty());

        Backend.billingPaid = true; // only a test may do this
        click(payment, R.id.payBtn);
        // The confirm screen opens only after the charge succeeds asynchronously, so next is
        // called only once a started activity is pending.
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Activity confirm = next(payment);
        assertTrue(confirm instanceof PaymentConfirmActivity);
        assertTrue(((TextView) confirm.findViewById(R.id.txtReserve)).getText().toString().contains("paid $799 "));
        assertTrue(AuthHelper.isPaid(payment));

        NewsActivity screen = start(NewsActivity.class);
        screen.onMenuClicked("Deposit"); // after a tier, a deposit is the subscription's price again
        Activity deposit = next(screen);
        assertEquals("Price: $1250", ((TextView) deposit.findViewById(R.id.priceTV)).getText().toString());
        fillCard(deposit);
        click(deposit, R.id.payBtn);
        // The declined charge, the paid tier and this deposit make three charges, so the deposit
        // is the one at index 2.
        waitFor(() -> backend.charges.size() == 3);
        assertEquals("1250", backend.charges.get(2).optString("chargeAmount"));
    }

    /**
     * Tapping an airport marker and continuing opens the subscription form with that airport as
     * the destination; the form refuses to go on without an arrival time, and once filled it posts
     * one reservation and then opens payment.
     */
    @Test
    public void subscriptionFromTheAirportSheetIsStoredThenPaymentOpens() throws Exception {
        logIn("dana@example.com", "dana-pass", true);
        // Clears the first-use flag, the same flag the intro's last page sets to false, before the
        // map starts.
        Common.saveBooleanWithKeyValue(RuntimeEnvironment.getApplication(), "key_first_using_app", false);
        MainMapActivity map = start(MainMapActivity.class);
        GoogleMap googleMap = mapOf(map);
        // The map's markers come from the backend, so the test waits until four airport-tagged
        // markers exist before tapping one.
        waitFor(() -> MapTest.tagged(googleMap, AirportMD.class).size() == 4);
        googleMap.clickMarker(MapTest.airport(googleMap, "Lakeside Airport"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick(); // segment 0
        Activity subscription = next(map);
        assertTrue(subscription instanceof SubscriptionActivity);
        WheelView<?> to = subscription.findViewById(R.id.toAirportPicker);
        assertEquals("Lakeside Airport", to.getSelectedItemData());
        click(subscription, R.id.btnContinue);
        assertEquals("Please select arrival time", lastToast());
        ((WheelView<?>) subscription.findViewById(R.id.arrivalTimePicker)).setSelectedItemPosition(1);
        ((WheelView<?>) subscription.findViewById(R.id.departureTimePicker)).setSelectedItemPosition(2);
        // With arrival position 1 and departure position 2 chosen on the wheels, checking weekdays
        // gives the reservation arrival before_4pm and days week_days, as asserted below.
        click(subscription, R.id.weekdayCB);
        click(subscription, R.id.btnContinue);
        waitFor(() -> backend.reservations.size() == 1);
        assertEquals("4", backend.reservations.get(0).getString("fromAirportId")); // Bay Harbor, the first name
        // The destination is the tapped Lakeside Airport, stored as id 2.
        assertEquals("2", backend.reservations.get(0).getString("toAirportId"));
        assertEquals("before_4pm", backend.reservations.get(0).getString("arrival"));
        assertEquals("week_days", backend.reservations.get(0).getString("days"));
        waitFor(() -> shadowOf(subscription).peekNextStartedActivity() != null);
        // Payment opens only after the reservation is stored, so the started activity is checked
        // after the backend count.
        assertEquals(PaymentActivity.class.getName(), shadowOf(subscription).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Choosing airports, one of two flights and a date leads to payment while no card is on file;
     * once a card is added through the API, the same continue opens the QR screen, whose image
     * must decode to a ticket token the backend knows as a roundtrip.
     */
    @Test
    public void ticketNeedsACardThenShowsTheQrCodeOfItsToken() throws Exception {
        logIn("dana@example.com", "dana-pass", true);
        Common.saveBooleanWithKeyValue(RuntimeEnvironment.getApplication(), "key_first_using_app", false);
        MainMapActivity map = start(MainMapActivity.class);
        click(map, R.id.btnFindHomeAirport);
        Activity airports = next(map);
        // The enabled airport names come from the backend; waiting for all three means the
        // spinners are filled before a position is chosen.
        waitFor(() -> MainMapActivity.mEnabledAirportNames.size() == 3);
        click(airports, R.id.nextBtn);
        Activity select = next(airports);
        assertTrue(select instanceof SelectAirportsActivity);
        ((Spinner) select.findViewById(R.id.spinner1)).setSelection(1); // Harbor Seaplane Base
        ((Spinner) select.findViewById(R.id.spinner2)).setSelection(2); // Lakeside Airport
        // Running pending main-thread work lets the spinners' selection callbacks fire before next
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(select, R.id.nextBtn);
        GetTicketActivity ticket = (GetTicketActivity) next(select);
        RecyclerView flights = ticket.findViewById(R.id.recyclerView);
        // Flights load asynchronously for the chosen pair; two are expected.
        waitFor(() -> flights.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        FlightAdapter adapter = (FlightAdapter) flights.getAdapter();
        // Takes the holder of the first visible row so the same holder can be rebound below.
        FlightAdapter.ViewHolder row = (FlightAdapter.ViewHolder) flights.getChildViewHolder(flights.getChildAt(0));
        row.radioButton.performClick();
        adapter.onBindViewHolder(row, 1); // the chosen row reused for the other flight, as a scroll does
        // A recycled row must not keep the check of a flight it no longer shows.
        assertFalse(row.radioButton.isChecked());
        row.radioButton.performClick(); // choosing that flight on the reused row keeps it checked
        assertTrue(row.radioButton.isChecked());
        // The click on the row rebound to position 1 selects that flight, whose departure id is
        // 503; the pilot test books its ticket on the same flight id.
        assertEquals("503", adapter.selectedFlightMD.depart.getID());
        click(ticket, R.id.btnContinue);
        // A flight alone is not enough: continuing without a date is refused with a toast.
        assertEquals("You should select schedule date", lastToast());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The date callback is called directly with no picker; Calendar's zero-based month is
        // passed as is, which is what DatePickerDialog delivers.
        ticket.onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        click(ticket, R.id.btnContinue);
        waitFor(() -> shadowOf(ticket).peekNextStartedActivity() != null);
        Activity payment = next(ticket);
        assertTrue(payment instanceof PaymentActivity); // no card on file yet

        // Adds a card through the backend's API, outside the UI, so the second continue finds a
        // card on file.
        api("PUT", "customer/" + AuthHelper.getToken() + "/card?number=4242424242424242&expirationMonth=12&expirationYear=30&zip=90001&cvc=123", "");
        // The ticket screen is still open, so the same continue button is pressed again.
        click(ticket, R.id.btnContinue);
        waitFor(() -> shadowOf(ticket).peekNextStartedActivity() != null);
        Activity qr = next(ticket);
        assertTrue(qr instanceof GenerateQRCodeActivity);
        String token = qr.getIntent().getStringExtra("ticket_token");
        // The QR image must encode exactly the token passed to the screen in its intent.
        assertEquals(token, read(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imgQRCode)).getDrawable()).getBitmap()));
        assertEquals("roundtrip", api("GET", "ticket/" + AuthHelper.getToken() + "/" + token, null).getString("type"));
    }

    /**
     * Decodes a QR code from a bitmap with ZXing: copies the pixels row by row into an ARGB array
     * (stride equals width), wraps them as a luminance source, binarizes with HybridBinarizer and
     * lets MultiFormatReader find the format; when no code is found decode throws, which fails the
     * calling test.
     */
    static String read(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        return result.getText();
    }

    /**
     * Returns the body text of a GET to url, using a fresh OkHttp client; try-with-resources
     * closes the response, and a non-2xx status still returns its body.
     */
    static String page(String url) throws Exception {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * The charters list offers a tour that opens a web booking page and a charter that opens a
     * request form; the submitted form stores a charter reservation and registers the guest.
     */
    @Test
    public void chartersLeadToTheBookingPageOrTheRequestForm() throws Exception {
        NewsActivity news = start(NewsActivity.class);
        news.onMenuClicked("Charters / Tours");
        ChartersActivity charters = (ChartersActivity) next(news);
        RecyclerView list = charters.findViewById(R.id.recyclerView);
        // The list is filled from the backend; two entries are expected, the charter first and the
        // tour second.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        ChartersActivity.openWithBookingMode(news, null, "2", new ArrayList<>()); // the map's charters, opened and closed
        next(news).finish();
        list.getChildAt(1).findViewById(R.id.btnRipple).performClick(); // Sunset Tour, from the plain list
        Intent open = shadowOf(charters).getNextStartedActivity();
        // Clears the static mCharter through reflection, so the booking screen has only the intent
        // captured above to build from.
        java.lang.reflect.Field kept = BookCharterActivity.class.getDeclaredField("mCharter");
        kept.setAccessible(true);
        kept.set(null, null); // the screen comes back in a new process
        // Built by hand from the captured intent instead of through next, since the static field
        // had to be cleared between the click and the start.
        Activity tour = org.robolectric.Robolectric.buildActivity(BookCharterActivity.class, open).setup().get();
        RecyclerView books = tour.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // Each booking row holds its own nested list of options, and the first option carries the
        // book button.
        RecyclerView rows = books.getChildAt(0).findViewById(R.id.recyclerView);
        rows.getChildAt(0).findViewById(R.id.btnBook1).performClick();
        Intent web = shadowOf(tour).getNextStartedActivity();
        assertEquals(BookingWebActivity.class.getName(), web.getComponent().getClassName());
        // The booking page address is made from the tour's id, 702.
        assertTrue(web.getStringExtra("url").endsWith("book/tour-702"));
        assertTrue(page(web.getStringExtra("url")).contains("<h1>Sunset Tour</h1>"));
        // The charter's own booking page, by id 701, is served under the same API base.
        assertTrue(page(com.lorbefen.floatshuttle.utils.Info.API_BASE_URL + "book/charter-701").contains("<h1>Private Charter</h1>"));

        list.getChildAt(0).findViewById(R.id.btnRipple).performClick(); // Private Charter: a request form
        Activity form = next(charters);
        // The form's spinners take the map's enabled airport names, so the test waits for all
        // three before choosing.
        waitFor(() -> MainMapActivity.mEnabledAirportNames.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.spinner1)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner2)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.editPassengers, "3");
        type(form, R.id.editScheduleDate, "2027-01-15");
        type(form, R.id.editFirstName, "Robin");
        type(form, R.id.editLastName, "Guest");
        type(form, R.id.editEmail, "robin@example.com");
        type(form, R.id.editPhoneNumber, "555-0190");
        // Submitting sends the request as a guest; the assertions below check both the reservation
        // and the login it creates.
        click(form, R.id.btnSubmit);
        waitFor(() -> backend.reservations.size() == 1);
        assertEquals("charter", backend.reservations.get(0).getString("kind"));
        assertEquals("701", backend.reservations.get(0).getString("charterId"));
        // Spinner position 1 maps to airport id 1 on this form.
        assertEquals("1", backend.reservations.get(0).getString("fromAirportId"));
        assertTrue(AuthHelper.isLoggedIn()); // the request registered the guest
        assertTrue(backend.accessLog.stream().noneMatch(line -> line.contains("password"))); // in the body only
    }

    /**
     * Creates a ticket for a customer with a card, logs in as a pilot, passes the camera
     * permission, and feeds the scanner decoded results: a known token shows the passenger and
     * date, an unknown one shows Invalid ticket.
     */
    @Test
    public void pilotScansATicketAndSeesItsPassenger() throws Exception {
        String customer = customerWithCard();
        // The ticket is booked on flight 503 for a fixed date so the result screen's date can be
        // matched exactly.
        String token = api("POST", "ticket/" + customer + "/create", "flightId=503&scheduledAt=2027-01-15").getString("token");
        logIn("pilot@example.com", "pilot-pass", false);
        NewsActivity screen = start(NewsActivity.class);
        screen.onMenuClicked("Scan QR Code");
        // Scanning first asks for the camera; the test grants it and replays the answer with
        // request code 10001, which opens the scanner.
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(10001, new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ScannerActivity scanner = (ScannerActivity) next(screen);

        // Calls the scanner's callback directly with a Result that carries only text; raw bytes,
        // points and format are null.
        scanner.handleResult(new Result(token, null, null, null));
        Activity result = next(scanner);
        assertTrue(result instanceof ScanResultActivity);
        waitFor(() -> "Dana Demo".equals(((TextView) result.findViewById(R.id.txtCheck)).getText().toString()));
        // Only the first ten characters, the date, are compared, so any time shown after them does
        // not matter.
        assertEquals("2027-01-15", ((TextView) result.findViewById(R.id.txtScheduleAt)).getText().toString().substring(0, 10));

        // The same scanner takes a second result, so it must stay usable after opening the first
        // result screen.
        scanner.handleResult(new Result("T-UNKNOWN", null, null, null));
        Activity unknown = next(scanner);
        waitFor(() -> "Invalid ticket".equals(((TextView) unknown.findViewById(R.id.txtCheck)).getText().toString()));
    }
}
