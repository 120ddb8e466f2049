/*
 * Lets a logged-in user pick a flight and a schedule date between two airports, then creates a
 * ticket on the server. open() passes the two airport ids and the round-trip flag. onCreate reads
 * them, sets up a FlightAdapter and calls getFlights; the response fills mFlights and shows the
 * list, or closes the screen when it is empty. The date picker writes the chosen day into
 * txtScheduleAt, and actionContinue reads it back as the date to send. A created ticket's token
 * goes to GenerateQRCodeActivity, and a "Missing payment method" error opens PaymentActivity
 * instead.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.FlightMD;
import com.lorbefen.floatshuttle.data.model.Ticket;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.LoginActivity;
import com.lorbefen.floatshuttle.ui.activity.order.adapter.FlightAdapter;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTicketActivity extends AppBaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * These extra keys must match the strings onCreate reads back.
     */
    public static void open(Context context, String fromId, String toId, boolean isReturning) {
        Intent intent = new Intent(context, GetTicketActivity.class);
        intent.putExtra("from_airport_id", fromId);
        intent.putExtra("to_airport_id", toId);
        intent.putExtra("returning", isReturning);
        context.startActivity(intent);
    }

    @BindView(R.id.layoutFlights)
    LinearLayout layoutFlights;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.txtScheduleAt) TextView txtScheduleAt;
    FlightAdapter mAdapter;

    /**
     * Shared between the flights response and the adapter. It is cleared and refilled on each
     * successful response.
     */
    List<FlightMD> mFlights = new ArrayList<>();

    String fromAirportID, toAirportID;
    boolean returning;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fromAirportID = getIntent().getStringExtra("from_airport_id");
        toAirportID = getIntent().getStringExtra("to_airport_id");
        // Without the extra the flag defaults to false, which means a one-way search.
        returning = getIntent().getBooleanExtra("returning", false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FlightAdapter(this, returning);
        recyclerView.setAdapter(mAdapter);

        getFlights();
    }

    void getFlights() {
        showLoading();
        Map<String, String> map = new HashMap<>();

        // The trip type is "roundtrip" when returning and "one_way" otherwise, sent as a query
        // parameter along with both airport ids.
        map.put("type", returning ? "roundtrip" : "one_way");
        map.put("fromAirportId", fromAirportID);
        map.put("toAirportId", toAirportID);
        AndroidNetworking.get(Info.API_GET_FLIGHTS)
            .addQueryParameter(map)
            .setTag("getFlights")
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONArray(new JSONArrayRequestListener() {
                @Override
                public void onResponse(JSONArray response) {
                    // Loading is dismissed before parsing, so it is hidden whether parsing
                    // succeeds or fails.
                    dismissLoading();
                    try {
                        // The list is cleared before the parse, so a parse failure leaves it empty
                        // rather than holding stale flights.
                        mFlights.clear();
                        mFlights.addAll(LoganSquare.parseList(response.toString(), FlightMD.class));
                        initFlightLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("Network Error");
                    }
                }

                @Override
                public void onError(ANError anError) {
                    dismissLoading();
                    showToast("Network Error");
                }
            });
    }

    void initFlightLayout() {
        // An empty result, such as a "[]" response, shows a toast and closes the screen.
        if (mFlights.size() == 0) {
            showToast("No flights");
            actionBack();
            return;
        }

        layoutFlights.setVisibility(View.VISIBLE);

        mAdapter.setData(mFlights);
    }

    @OnClick(R.id.btnScheduleAt)
    void actionDate() {
        // The picker opens on today's date. The result arrives in onDateSet.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * This action will create a ticket.
     * If the ticket can be created, it will navigate to GenerateQRCodeActivity.
     * If the payment method is missing, it will open PaymentActivity.
     */
    @OnClick(R.id.btnContinue)
    void actionContinue() {
        // Checks run in order: login, then selected flight, then date. Any failure shows a toast
        // and returns before a request is made.
        if (!AuthHelper.isLoggedIn()) {
            showToast("You should login first");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // A null value means no flight has been picked in the adapter yet.
        FlightMD selected = mAdapter.selectedFlightMD;
        if (selected == null) {
            showToast("You should select a flight");
            return;
        }

        String date = txtScheduleAt.getText().toString();
        // Text still equal to "0000-00-00" counts as no date chosen. Any other text is sent as it
        // stands.
        if (date.equals("0000-00-00")) {
            showToast("You should select schedule date");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The departure id is always sent. A return flight id is added only when the selection has
        // an arrival leg.
        params.put("flightId", selected.depart.getID());
        if (selected.arrival != null) {
            params.put("returnFlightId", selected.arrival.getID());
        }
        params.put("scheduledAt", date);
        // The voucher is always sent empty.
        params.put("voucher", "");
        params.put("apiToken", AuthHelper.getInstance().token);

        showLoading();
        // The token appears twice: in the URL path, as API_POST_CREATE_TICKET + token + "/create",
        // and in the body as apiToken.
        AndroidNetworking.post(Info.API_POST_CREATE_TICKET + AuthHelper.getInstance().token + "/create")
            .addBodyParameter(params)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    dismissLoading();
                    try {
                        Ticket ticket = LoganSquare.parse(response.toString(), Ticket.class);
                        // This screen is not finished, so it stays under the QR screen.
                        GenerateQRCodeActivity.open(getActivity(), ticket.token);

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("Network Error");
                    }
                }

                @Override
                public void onError(ANError anError) {
                    dismissLoading();
                    // The error body is read as {"error":{"message":...}}. A body of any other
                    // shape throws JSONException and falls back to the generic toast.
                    String body = anError.getErrorBody();
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(body);
                            String errorString = json.getJSONObject("error").getString("message");
                            // A substring match decides between opening payment and showing the
                            // server's message.
                            if (errorString.contains("Missing payment method")) {
                                PaymentActivity.open(getActivity());
                            } else {
                                showToast(errorString);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            showToast("Network error, please contact us");
                        }
                    } else {
                        showToast("Network error, please contact us");
                    }
                }
            });
    }


    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, monthOfYear, dayOfMonth);
        if (newDate.compareTo(Calendar.getInstance()) < 0) {
            showToast("The schedule date should be later date");
            return;
        }
        // The text produced by Common.getStringDate is what actionContinue later sends as
        // scheduledAt.
        String newDateStr = Common.getStringDate(newDate);
        txtScheduleAt.setText(newDateStr);
    }

    protected int getRootLayoutResID() {
        return R.layout.activity_get_ticket;
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }
}
