/*
 * Shows the businesses linked to one airport. onCreate reads the airport and the action id that
 * picked this list, sets the title from that id, and starts a fetch of the full airport record.
 * When the response arrives, mAirport is replaced with the parsed record and reloadData sorts its
 * businesses into the adapter, trimming to five for the Top 5 view. Tapping a business opens its
 * listing.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.BusinessAdapter;
import com.lorbefen.floatshuttle.utils.Info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class AirportBusinessesActivity extends AppBaseActivity {

    AirportMD mAirport;
    /**
     * A view id that chooses both the title and whether the list is capped at five; it defaults to
     * R.id.btnTop5.
     */
    int action;
    @BindView(R.id.txtTitle) TextView txtTitle;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    BusinessAdapter mAdapter;
    @BindView(R.id.viewForEmpty) View viewForEmpty;

    public static void open(Context context, AirportMD airport, int action) {
        Intent intent = new Intent(context, AirportBusinessesActivity.class);
        intent.putExtra("airport", airport);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The passed airport only needs a usable ID here; its other data is replaced once loadData
        // succeeds.
        mAirport = (AirportMD) getIntent().getSerializableExtra("airport");
        action = getIntent().getIntExtra("action", R.id.btnTop5);
        txtTitle.setText(getTitle(action));

        // The request completes asynchronously, and the adapter is created further down, before
        // reloadData uses it.
        loadData();

        mAdapter = new BusinessAdapter(new BusinessAdapter.OnItemInteractionListener() {
            @Override
            public void onClickedItem(Business business) {
                BusinessListingActivity.open(getActivity(), business);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    protected void loadData() {
        showLoading();
        AndroidNetworking.get(Info.API_BASE_URL + "airport/info/" + mAirport.getID())
                .setTag("loadData")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        try {
                            // A parse failure goes through the same failure callback as a network
                            // error, with the exception message passed in.
                            mAirport = LoganSquare.parse(response.toString(), AirportMD.class);
                            reloadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            callbackFaileGetAirport(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        dismissLoading();
                        callbackFaileGetAirport("Network Error");
                    }
                });
    }

    void reloadData() {
        // With no businesses, the empty view is shown and the adapter is left as it was.
        if (mAirport.businesses == null || mAirport.businesses.size() == 0) {
            viewForEmpty.setVisibility(View.VISIBLE);
            return;
        }

        ArrayList<Business> arr = new ArrayList<Business>();
        ArrayList<Business> arrEmpty = new ArrayList<Business>();
        // The airport's own list is sorted in place, not a copy.
        List<Business> list = mAirport.businesses;
        // sort_order holds a whole number: a shorter one is smaller, so "2" sorts before "10". A
        // missing one counts as empty.
        Collections.sort(list, new Comparator<Business>() {
            @Override
            public int compare(Business i1, Business i2) {
                String o1 = i1.sort_order == null ? "" : i1.sort_order;
                String o2 = i2.sort_order == null ? "" : i2.sort_order;
                // Examples: "2" against "10" gives 1 - 2 = -1, so "2" comes first; "12" against
                // "10" has equal lengths and falls back to compareTo.
                return o1.length() != o2.length() ? o1.length() - o2.length() : o1.compareTo(o2);
            }
        });
        // Businesses without a sort order go to the end
        for (Business item: list) {
            // "0" is treated like a missing order. Those entries keep their sorted relative order
            // at the end of the list, after every numbered business.
            if (TextUtils.isEmpty(item.sort_order) || item.sort_order.equals("0")) {
                arrEmpty.add(item);
            } else {
                arr.add(item);
            }
        }
        arr.addAll(arrEmpty);

        viewForEmpty.setVisibility(View.GONE);
        if (action == R.id.btnTop5) {
            // Math.min keeps subList in range; with 3 businesses the list shows all 3.
            mAdapter.setData(arr.subList(0, Math.min(5, arr.size())));
        } else {
            mAdapter.setData(arr);
        }
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }

    String getTitle(int action) {
        switch (action) {
            case R.id.btnActivities:
                return "Activities";
            case R.id.btnBusinesses:
                return "Businesses";
            case R.id.btnDigitalTreasures:
                return "Digital Treasures";
            // Any id not listed, the default btnTop5 included, gives "Top 5".
            default:
                return "Top 5";
        }
    }

    /**
     * Returns the straight-line distance in metres between the airport and the business. The
     * business coordinates are strings parsed with Double.valueOf, which throws on a null or
     * non-numeric value.
     */
    public double getDistance(Business business){
        Location locationA = new Location("");
        locationA.setLatitude(mAirport.getLat());
        locationA.setLongitude(mAirport.getLng());

        Location locationB = new Location("");
        locationB.setLatitude(Double.valueOf(business.latitude));
        locationB.setLongitude(Double.valueOf(business.longitude));

        return locationA.distanceTo(locationB);
    }

    /**
     * Orders by sort_order as plain strings, so "10" comes before "2".
     */
    public Comparator<Business> comparator=new Comparator<Business>() {
        @Override
        public int compare(Business o1, Business o2) {
            return o1.sort_order.compareTo(o2.sort_order);
        }
    };

    @Override
    protected int getRootLayoutResID() {
        // The layout that the binding searches for txtTitle, recyclerView, viewForEmpty and
        // btnBack.
        return R.layout.activity_airport_businesses;
    }
}
