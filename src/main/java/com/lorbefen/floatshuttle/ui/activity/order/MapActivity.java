/*
 * Shows the enabled airports as markers on a Google map and fits the camera to them. The map and
 * the airport list arrive asynchronously and in either order. The map callback stores googleMap
 * and draws if airports are already present. The airport callback also draws, but showMarkers
 * returns while the map is null, so the markers appear when the later of the two arrives. The
 * MapView needs its onCreate and onDestroy forwarded from this activity.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.utils.DlgHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Activity for map
 */
public class MapActivity extends BaseNavigationActivity {

    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Null until onMapReady runs.
     */
    private GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToggleBtn();

        mapView.onCreate(savedInstanceState);
        // The map view is resumed right after creation here, inside onCreate.
        mapView.onResume();

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;

                googleMap.getUiSettings().setMapToolbarEnabled(false);
                // The airports may have come first.
                if (!mEnabledAirports.isEmpty()) showMarkers();
            }
        });

        // load airports
        loadAirports();
    }

    void showMarkers() {
        // Before the map is ready there is nothing to draw on; onMapReady draws them.
        if (googleMap == null) return;
        // Clearing first means repeated calls redraw the markers instead of adding duplicates.
        googleMap.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (AirportMD airport : mEnabledAirports) {
            LatLng pt = new LatLng(airport.getLat(), airport.getLng());
            googleMap.addMarker(new MarkerOptions().position(pt).title(airport.name + ", " + airport.street));
            builder.include(pt);
        }

        // The camera fits the bounds of all markers with 50 pixels of padding.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    @Override
    protected void callbackSucceedLoadAirport() {
        super.callbackSucceedLoadAirport();
        DlgHelper helper = new DlgHelper();
        // The dialog is shown with an empty title.
        helper.showDialog(mContext, "", "Find the closest airports for your home and work");

        showMarkers();
    }

    protected int getLayoutResID() {
        return R.layout.activity_map;
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    protected String getViewTitle() {
        return "FLOAT Airports";
    }

    @OnClick(R.id.backBtn)
    public void onBack() {
        finish();
        // The closing animation keeps this screen still while the previous one slides out to the
        // right.
        overridePendingTransition(R.anim.not_move_activity, R.anim.rightout_activity);
    }

    @OnClick(R.id.nextBtn)
    public void onNext() {
        startActivity(new Intent(this, SelectAirportsActivity.class));
        overridePendingTransition(R.anim.rightin_activity, R.anim.not_move_activity);
    }
}
