/*
 * Shows stored trackings on a Google map, with a miles label that a segmented control switches
 * between today and all time. Before anything else the base class runs a location-access check:
 * granting it shows a one-time intro pager and then a sign-up prompt for logged-out users, and
 * cancelling it finishes the activity. All map drawing happens in drawPath. Segment changes, map
 * readiness, onResume and local tracking updates all call it. It reads the shared today flag and
 * googleMap, which stays null until getMapAsync delivers the map.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.base.BaseLocalDataHelper;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.data.model.Tracking;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.SignUpActivity;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.MilesIntroAdapter;
import com.lorbefen.floatshuttle.utils.Common;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * Map screen that plots stored trackings as red lines and markers, either for today or for all
 * time. It redraws when a new tracking (ACTION_CREATE) arrives without an error.
 */
public class MilesActivity extends BaseNavigationActivity implements BaseLocalDataHelper.OnLocalDataListener {

    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Null until onMapReady assigns it; drawPath returns early while it is null.
     */
    private GoogleMap googleMap;

    @BindView(R.id.segmented_control)
    SegmentedControl segmentedControl;
    @BindView(R.id.lblStatus)
    TextView lblStatus;
    @BindView(R.id.txtMilesTraveled)
    TextView txtMilesTraveled;

    /**
     * When set, addMarker skips any tracking whose created_at equals this one's.
     */
    Tracking preMarker;

    /**
     * True limits both the path and the miles label to today's trackings; the default matches
     * segment 0, which onCreate selects.
     */
    boolean today = true;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_miles;
    }

    @Override
    protected void onDestroy() {
        // The MapView gets its lifecycle forwarded by hand, matching the onCreate and onResume
        // calls made in onCreate.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getViewTitle() {
        return "Miles Traveled";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        segmentedControl.setSelectedSegment(0);
        segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(SegmentViewHolder segmentViewHolder, boolean isSelected, boolean isReselected) {
                if (isSelected) {
                    int selected = segmentedControl.getLastSelectedAbsolutePosition();
                    // First segment shows today's trackings, the other one all of them
                    today = 0 == selected;
                    drawPath();
                }
            }
        });

        // The MapView lifecycle is forwarded manually: onCreate with the saved state, then
        // onResume at once so the map renders, before the map is requested asynchronously.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MilesActivity.this.googleMap = googleMap;
                MilesActivity.this.googleMap.getUiSettings().setMapToolbarEnabled(false);

                // The camera only moves when fine location permission is granted; without it the
                // map keeps its default view, but the path is still drawn.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Only the last cached GPS fix is read, and no new location request is made,
                    // so this can be null.
                    Location myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if (myLocation != null) {
                        MilesActivity.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 8));
                    } else {
                        // Without a cached fix the camera falls back to fixed coordinates at the
                        // same zoom level 8.
                        MilesActivity.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.0522, -118.2437), 8));
                    }
                }

                // Drawn here because an earlier drawPath from onResume returned early while
                // googleMap was still null.
                drawPath();
            }
        });

        // The outcome arrives through callbackEnabledLocationAccess or
        // callbackCanceledLocationAccess below.
        checkEnabledLocationAccess("In order to view the miles page, we would need you to update your settings to allow FLOAT Shuttle to access your location.");
    }

    @Override
    public void callbackEnabledLocationAccess() {
        showMilesIntro();
    }

    @Override
    public void callbackCanceledLocationAccess() {
        finish();
    }

    /**
     * Current intro page, shared by the Back and Next handlers and the pager listener so that
     * button taps and swipes stay in step.
     */
    int currentIndex = 0;

    /**
     * Shows the intro pager until its last page has been confirmed once; after that the saved flag
     * sends later calls straight to the sign-up check.
     */
    public void showMilesIntro() {
        if (Common.getBooleanWithValueKey(MilesActivity.this, "showed_alert_for_miles")) {
            checkAndShowSignUpDialog();
            return;
        }

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_miles_intro, false)
                .cancelable(false)
                .show();
        // A transparent window background lets the custom layout supply its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View customView = dialog.getCustomView();
        final ViewPager viewPager = customView.findViewById(R.id.viewPager);
        viewPager.setAdapter(new MilesIntroAdapter());

        final View btnBack = customView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page Back hides itself instead of moving.
                if (currentIndex == 0) {
                    btnBack.setVisibility(View.GONE);
                } else {
                    currentIndex--;
                    viewPager.setCurrentItem(currentIndex, true);
                }
            }
        });

        View btnNext = customView.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is the last page: Next there saves the flag, so later calls skip the
                // intro, and closes the dialog.
                if (currentIndex == 3) {
                    Common.saveBooleanWithKeyValue(getActivity(), "showed_alert_for_miles", true);
                    dialog.dismiss();
                } else {
                    btnBack.setVisibility(View.VISIBLE);
                    currentIndex++;
                    viewPager.setCurrentItem(currentIndex, true);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Scroll callbacks report the leftmost visible page, so a swipe also updates
                // currentIndex and Back's visibility.
                currentIndex = i;
                if (currentIndex == 0) {
                    btnBack.setVisibility(View.GONE);
                } else {
                    btnBack.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Does nothing for logged-in users; otherwise the confirm action opens SignUpActivity.
     */
    void checkAndShowSignUpDialog() {
        if (!AuthHelper.isLoggedIn()) {
            showConfirmDialog(null, "Sign Up Now to get FLOAT rewards.", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    startActivity(new Intent(MilesActivity.this.getActivity(), SignUpActivity.class));
                }
            });
        }
    }

    /**
     * The label and the value both follow the today flag; the value text comes from
     * TrackingHelper.
     */
    private void showMilesTraveled() {
        if (today) {
            lblStatus.setText("Miles traveled today");
        } else {
            lblStatus.setText("Miles traveled so far");
        }

        txtMilesTraveled.setText(TrackingHelper.getInstance().getLabelMilesTraveled(today));
    }

    @Override
    public void onResume() {
        super.onResume();
        drawPath();
    }

    /**
     * The first tracking always gets a marker. A gap of 100 m or more between consecutive
     * trackings draws a red line from the new tracking back to the current anchor, and the new
     * tracking becomes the anchor. Example: for A, then B 30 m on, then C 120 m from B, a line
     * runs from C to A and C becomes the anchor.
     */
    private void drawPath() {
        // Runs before the map check so the miles label updates even while the map is loading.
        showMilesTraveled();

        if (googleMap == null) {
            return;
        }

        // Clearing first keeps repeated redraws from stacking duplicate lines and markers.
        googleMap.clear();

        List<Tracking> trackings = TrackingHelper.getInstance().getTrackings(today);
        // An empty list leaves the map cleared, with no markers.
        if (trackings.size() < 1) return;

        Tracking preObject = trackings.get(0);
        addMarker(preObject);

        List<Tracking> tempList = new ArrayList<>();
        tempList.add(preObject);

        if (trackings.size() > 0) {
            for (int i = 1; i < trackings.size(); i++) {
                Tracking tracking = trackings.get(i);
                // Distance is measured to the previous tracking, not to the anchor, so drift of
                // under 100 m per step draws no line however far it adds up.
                double meters = TrackingHelper.getDistance(tracking, trackings.get(i - 1));

                if (meters >= 100.0) {
                    googleMap.addPolyline(new PolylineOptions()
                            .add(new LatLng(Double.valueOf(tracking.lat), Double.valueOf(tracking.lng)),
                                    new LatLng(Double.valueOf(preObject.lat), Double.valueOf(preObject.lng)))
                            .width(2.0F)
                            .color(Color.RED));

                    // tempList restarts at the new anchor and counts the trackings gathered since
                    // the jump.
                    tempList.clear();
                    preObject = tracking;
                }

                tempList.add(tracking);
                // Once five trackings gather at an anchor after a jump, it gets a marker. The first
                // tracking has its marker already.
                if (tempList.size() == 5 && preObject != trackings.get(0)) {
                    // Example: after a jump to B, close trackings C, D, E and F make tempList [B,
                    // C, D, E, F] at F, so B gets its marker; because the test is exact equality
                    // with 5, each anchor gets one marker.
                    addMarker(preObject);
                }
            }
        }
    }

    /**
     * Returns without a marker when preMarker is set and shares track's created_at; otherwise
     * places a marker titled from the track at its coordinates.
     */
    private void addMarker(Tracking track) {
        if (this.preMarker != null && this.preMarker.created_at == track.created_at) return;

        LatLng latLng = new LatLng(Double.valueOf(track.lat), Double.valueOf(track.lng));
        googleMap.addMarker(new MarkerOptions().position(latLng).title(track.getTitle()));
    }

    @Override
    public void onUpdatedLocalData(BaseLocalDataHelper helper, int what, String error) {
        // Only an error-free new tracking redraws; any other update is ignored.
        if (!TextUtils.isEmpty(error) || what != TrackingHelper.ACTION_CREATE) {
            return;
        }
        drawPath();
    }

    @Override
    public void onDataParsed(Object object, int what) {

    }

    @Override
    public void onLoaded(BaseDataHelper provider, int what, int index, int msgId) {

    }

    @Override
    public void onLoaded(BaseDataHelper provider, int what, int index, String error) {

    }
}
