/*
 * Lets a signed-in user pick a from and to airport, a departure and an arrival time slot and some
 * day options, then posts them as a reservation and moves on to payment. open() passes airport IDs
 * as extras. onCreate reads them, falling back to the user's home airport for the origin,
 * preselects both airport wheels, and fills the two time wheels while recording label-to-code
 * pairs in timeMap. actionContinue reads the wheels back, checks them in turn, builds the day list
 * through getDays and sends the request; it overwrites the airport fields from the wheel
 * selections.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.utils.Info;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubscriptionActivity extends AppBaseActivity
        implements WheelView.OnItemSelectedListener {

    @BindView(R.id.departureTimePicker)
    WheelView departureTimePicker;
    @BindView(R.id.arrivalTimePicker)
    WheelView arrivalTimePicker;
    @BindView(R.id.layoutCommuteDays)
    View layoutCommuteDays;
    @BindView(R.id.layoutTimes)
    View layoutTimes;
    @BindView(R.id.layoutDays)
    View layoutDays;

    @BindView(R.id.weekdayCB)
    CheckBox weekdayCB;
    @BindView(R.id.singleCB)
    CheckBox singleCB;
    @BindView(R.id.weekendCB)
    CheckBox weekendCB;
    @BindView(R.id.charterCB)
    CheckBox charterCB;

    @BindView(R.id.fromAirportPicker)
    WheelView fromAirportPicker;
    @BindView(R.id.toAirportPicker)
    WheelView toAirportPicker;

    /**
     * Hold the chosen airport IDs: set from extras or the home airport in onCreate, then replaced
     * from the wheels in actionContinue.
     */
    String fromAirportID;
    String toAirportID;

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_subscription;
    }

    /**
     * The origin extra is added only when non-empty, so an empty or null from makes onCreate fall
     * back to the home airport; the destination extra is always added, even when null.
     */
    public static void open(Context context, String from, String to) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra("from_airport_id", from);
        }
        intent.putExtra("to_airport_id", to);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a from extra, the origin comes from the logged-in user's home airport; if any
        // link in that chain is null, fromAirportID stays null and the wheel keeps its default
        // item.
        if (getIntent().hasExtra("from_airport_id")) {
            fromAirportID = getIntent().getStringExtra("from_airport_id");
        } else {
            if (AuthHelper.isLoggedIn() && AuthHelper.getInstance().me != null && AuthHelper.getInstance().me.home_airport != null) {
                fromAirportID = AuthHelper.getInstance().me.home_airport.getID();
            }
        }
        toAirportID = getIntent().getStringExtra("to_airport_id");

        fromAirportPicker.setData(mEnabledAirportNames);
        if (!TextUtils.isEmpty(fromAirportID)) {
            int position = getAirportIndex(fromAirportID);
            // A -1 index means the ID is not among the enabled airports, so the wheel is left
            // where setData put it.
            if (position > -1) {

                fromAirportPicker.setSelectedItemPosition(position);
            }
        }

        toAirportPicker.setData(mEnabledAirportNames);
        // Unlike the origin, the destination ID is looked up without an emptiness check; only a
        // non-negative index moves the wheel.
        int position = getAirportIndex(toAirportID);
        if (position > -1) {
            toAirportPicker.setSelectedItemPosition(position);
        }

        // Init departure times
        List<String> departureList = new ArrayList<>();
        // Item 0 is a header with no timeMap entry, so leaving the wheel on it makes the lookup in
        // actionContinue return null and blocks the request. Each other label maps to the code
        // sent to the server, e.g. "7am-7:30am" becomes "between_7am_730am".
        departureList.add("Departure Time");
        departureList.add("Before 6am");
        timeMap.put("Before 6am", "before_6am");
        departureList.add("6am-6:30am");
        timeMap.put("6am-6:30am", "between_6am_630am");
        departureList.add("7am-7:30am");
        timeMap.put("7am-7:30am", "between_7am_730am");
        departureList.add("8am-8:30am");
        timeMap.put("8am-8:30am", "between_8am_830am");
        departureList.add("9am-9:30am");
        timeMap.put("9am-9:30am", "between_9am_930am");
        departureList.add("After 10am");
        timeMap.put("After 10am", "after_10am");
        departureTimePicker.setOnItemSelectedListener(this);
        departureTimePicker.setData(departureList);

        // Init arrival times
        List<String> arrivalList = new ArrayList<>();
        // Same scheme as the departure list, and both lists share timeMap, so a label used on both
        // wheels would keep only the later code.
        arrivalList.add("Arrival Time");
        arrivalList.add("Before 4pm");
        timeMap.put("Before 4pm", "before_4pm");
        arrivalList.add("4pm-4:30pm");
        timeMap.put("4pm-4:30pm", "between_4pm_430pm");
        arrivalList.add("5pm-5:30pm");
        timeMap.put("5pm-5:30pm", "between_5pm_530pm");
        arrivalList.add("6pm-6:30pm");
        timeMap.put("6pm-6:30pm", "between_6pm_630pm");
        arrivalList.add("After 7pm");
        timeMap.put("After 7pm", "after_7pm");
        arrivalTimePicker.setOnItemSelectedListener(this);
        arrivalTimePicker.setData(arrivalList);
    }

    void showHideLayouts() {
        layoutCommuteDays.setVisibility(View.GONE);
        layoutTimes.setVisibility(View.GONE);
        layoutDays.setVisibility(View.GONE);
    }

    /**
     * Label-to-code table; as a field initializer it exists before onCreate fills it.
     */
    HashMap<String, String> timeMap = new HashMap<>();

    @Override
    public void onItemSelected(WheelView view, Object data, int position) {
        view.getId();
    }

    @OnClick(R.id.btnContinue)
    void actionContinue() {
        // Checks run in a fixed order and each failure stops with a dialog or toast: login,
        // origin, destination, distinct airports, arrival, then departure. A user with neither
        // time chosen is therefore asked for the arrival first.
        if (!AuthHelper.isLoggedIn()) {
            showLoginDialog();
            return;
        }

        // The wheel hands back its item as Object; anything that is not a String or names no known
        // airport sends the user to contactUs instead of posting.
        Object selectedAirportName = fromAirportPicker.getSelectedItemData();
        if (!(selectedAirportName instanceof String) || getAirportByName((String) selectedAirportName) == null) {
            contactUs();
            return;
        }
        fromAirportID = getAirportByName((String) selectedAirportName).getID();

        selectedAirportName = toAirportPicker.getSelectedItemData();
        if (!(selectedAirportName instanceof String) || getAirportByName((String) selectedAirportName) == null) {
            contactUs();
            return;
        }
        toAirportID = getAirportByName((String) selectedAirportName).getID();

        // Picking the same airport on both wheels stops here.
        if (fromAirportID.equals(toAirportID)) {
            showToast("Please select different airports");
            return;
        }

        // The wheel returns the visible label; timeMap turns it into a server code, or null for
        // the header item.
        String arrival = timeMap.get(arrivalTimePicker.getSelectedItemData());
        if (TextUtils.isEmpty(arrival)) {
            showToast("Please select arrival time");
            return;
        }
        String departure = timeMap.get(departureTimePicker.getSelectedItemData());
        if (TextUtils.isEmpty(departure)) {
            showToast("Please select departure time");
            return;
        }

        // All fields travel as query parameters of the POST; days is an empty string when no box
        // is ticked.
        Map<String, String> params = new HashMap<>();
        params.put("fromAirportId", fromAirportID);
        params.put("toAirportId", toAirportID);
        params.put("arrival", arrival);
        params.put("departure", departure);
        params.put("days", getDays());

        showLoading();
        // The user's token is formatted into the endpoint URL. Loading is shown before the call
        // and dismissed in both callbacks.
        AndroidNetworking.post(String.format(Info.API_POST_CREATE_RESERVATION, AuthHelper.getToken()))
                .addQueryParameter(params).setPriority(Priority.HIGH).build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        // The response body is not read; the activity opens payment and finishes,
                        // so Back does not return to this form.
                        PaymentActivity.open(getActivity());
                        finish();
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        showToast("Network Error");
                    }
                });
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }

    /**
     * Joins the ticked options in a fixed order, adding a comma only when out already has text.
     * E.g. weekday and weekend ticked give "week_days,weekend"; none ticked gives "".
     */
    String getDays() {
        String out = "";
        if (weekdayCB.isChecked()) {
            out = "week_days";
        }
        if (singleCB.isChecked()) {
            out += TextUtils.isEmpty(out) ? "single" : ",single";
        }
        if (weekendCB.isChecked()) {
            out += TextUtils.isEmpty(out) ? "weekend" : ",weekend";
        }
        if (charterCB.isChecked()) {
            out += TextUtils.isEmpty(out) ? "charter" : ",charter";
        }
        return out;
    }
}
