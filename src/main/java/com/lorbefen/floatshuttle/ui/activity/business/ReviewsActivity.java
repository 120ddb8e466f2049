/*
 * Lists the activity log of one airport or business, taken from the Intent, in a vertical
 * RecyclerView. Buttons go back or open AddReviewActivity for the same target. onCreate picks the
 * target and closes at once if there is none. onResume refills the adapter every time the screen
 * comes back. It first looks up the target by ID in mAirports, which this class reads but does not
 * declare, and uses the Intent copy only if no match is found.
 */
package com.lorbefen.floatshuttle.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.ui._base.AppBaseActivity;
import com.lorbefen.floatshuttle.ui.activity.business.adapter.ReviewAdapter;

public class ReviewsActivity extends AppBaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AirportMD mAirport;
    Business mBusiness;
    ReviewAdapter mAdapter;

    public static void open(Context context, AirportMD airport, Business business) {
        Intent intent = new Intent(context, ReviewsActivity.class);
        if (airport != null) {
            intent.putExtra("airport", airport);
        }
        if (business != null) {
            intent.putExtra("business", business);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("airport")) {
            mAirport = (AirportMD) getIntent().getSerializableExtra("airport");
            txtTitle.setText(mAirport.name);
        } else if (getIntent().hasExtra("business")) {
            mBusiness = (Business) getIntent().getSerializableExtra("business");
            txtTitle.setText(mBusiness.name);
        }

        // With no target there is nothing to list, so the screen closes before the adapter is set
        // up.
        if (mAirport == null && mBusiness == null) {
            finish();
            return;
        }

        mAdapter = new ReviewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // For example, if the business's ID appears under the second airport in mAirports, that
        // airport's Business entry supplies the log; if no airport lists it,
        // mBusiness.activity_log from the Intent is used.
        if (getAirport() != null || getBusiness() != null) {
            mAdapter.setData(getAirport() != null ? getAirport().activity_log : getBusiness().activity_log);
        } else {
            mAdapter.setData(mAirport != null ? mAirport.activity_log : mBusiness.activity_log);
        }
    }

    @Override
    protected int getRootLayoutResID() {
        return R.layout.activity_reviews;
    }

    @OnClick(R.id.btnBack)
    void actionBack() {
        finish();
    }

    @OnClick(R.id.btnAdd)
    void actionAdd() {
        // Passes the same pair on, one of which is null.
        AddReviewActivity.open(this, mAirport, mBusiness);
    }

    /**
     * Returns the entry in mAirports whose ID equals mAirport's; returns null when the target is
     * not an airport or when no entry matches.
     */
    AirportMD getAirport() {
        if (mAirport == null) {
            return null;
        }
        for (AirportMD airport : mAirports) {
            if (mAirport.getID().equals(airport.getID())) {
                return airport;
            }
        }
        return null;
    }

    /**
     * Returns null whenever an airport is the target. Otherwise it scans each airport's businesses
     * in order and returns the first with mBusiness's ID, skipping airports whose list is null.
     */
    Business getBusiness() {
        if (mAirport != null) {
            return null;
        }
        for (AirportMD airport : mAirports) {
            if (airport.businesses != null) {
                for (Business business : airport.businesses) {
                    if (mBusiness.getID().equals(business.getID())) {
                        return business;
                    }
                }
            }
        }
        return null;
    }
}
