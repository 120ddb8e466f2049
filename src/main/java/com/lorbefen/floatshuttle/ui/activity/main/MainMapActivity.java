/*
 * Shows a Google map of airports, live plane positions and, when zoomed in, businesses and
 * digital-treasure landmarks, and opens a bottom sheet for an airport's bookings, reviews,
 * check-in and listings. onCreate obtains the map asynchronously and starts the airport and plane
 * loads. When the airports arrive, updateMap clears and redraws every marker, and
 * showAirportMarkers stores the airports' bounding box, which loadRadarPlanes needs before it can
 * ask the radar feed for planes. While the activity is resumed, a Handler chain refreshes planes
 * every minute and a Timer moves the user's marker and blinks nearby treasures every five seconds;
 * onPause stops both. Two boolean preferences, written by the filter dialog and read through
 * showFloatPlanes and showRadarPlanes, decide which plane sources are fetched and drawn.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fuzzproductions.ratingbar.RatingBar;
import com.lorbefen.floatshuttle.MyApplication;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.base.BaseDataHelper;
import com.lorbefen.floatshuttle.data.base.BaseLocalDataHelper;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.helper.PlaneHelper;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.data.helper.TreasureHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Business;
import com.lorbefen.floatshuttle.data.model.Charter;
import com.lorbefen.floatshuttle.data.model.Image;
import com.lorbefen.floatshuttle.data.model.Plane;
import com.lorbefen.floatshuttle.data.model.PlaneMD;
import com.lorbefen.floatshuttle.data.model.Tracker;
import com.lorbefen.floatshuttle.ui._base.BaseBottomBarActivity;
import com.lorbefen.floatshuttle.ui.activity.order.MapActivity;
import com.lorbefen.floatshuttle.ui.activity.business.AirportBusinessesActivity;
import com.lorbefen.floatshuttle.ui.activity.business.BusinessListingActivity;
import com.lorbefen.floatshuttle.ui.activity.business.CheckInActivity;
import com.lorbefen.floatshuttle.ui.activity.business.ReviewsActivity;
import com.lorbefen.floatshuttle.ui.activity.charter.BookCharterActivity;
import com.lorbefen.floatshuttle.ui.activity.charter.ChartersActivity;
import com.lorbefen.floatshuttle.ui.activity.intro.Welcome1Activity;
import com.lorbefen.floatshuttle.ui.activity.main.adapter.ImageAdapter;
import com.lorbefen.floatshuttle.ui.activity.order.ReserveActivity;
import com.lorbefen.floatshuttle.ui.activity.order.SubscriptionActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.DlgHelper;
import com.lorbefen.floatshuttle.utils.Info;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * The members used here but not declared here come from BaseBottomBarActivity: mAirports,
 * mEnabledAirports, businessList, loadAirports, the onceClicked double-tap guard and the dialog
 * and loading helpers.
 */
public class MainMapActivity extends BaseBottomBarActivity {
    /**
     * The limit is in metres because it is compared with Location.distanceTo, which returns
     * metres; an unchecked treasure nearer than this blinks.
     */
    static final double LIMIT_DISTANCE_FOR_DIGITAL_TREASURE = 50;

    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.alertLayout) View alertLayout;
    @BindView(R.id.btnFindMyLocation) ImageView btnFindMyLocation;

    private GoogleMap googleMap;
    Switch switchPlanes, switchAllPlanes;
    RatingBar ratingBar;
    TextView txtReviewCount;
    /**
     * mLat1 and mLng1 hold the north-east corner and mLat2 and mLng2 the south-west corner of the
     * airports' bounds, kept as strings for the radar URL; they stay null until showAirportMarkers
     * has run with at least one airport, and loadRadarPlanes waits for that.
     */
    String mLat1, mLat2, mLng1, mLng2;
    /**
     * The icon bitmaps are decoded lazily, the first time a method needs them, and then reused for
     * each later marker.
     */
    Bitmap markerBusiness, markerLandmarker, markerLandmarkerActivated, markerLandmarkerActive, markerLandmarkerOff;
    /**
     * The user's location marker; updateMap sets it to null after clearing the map so that
     * showMyLocationMarker adds a fresh marker instead of moving a removed one.
     */
    Marker myMarker;
    final int TIME_INTERVAL = 60000; // # milliseconds, desired time passed between two back to back refreshes
    @BindView(R.id.flightExpBtn) View flightExpBtn;
    @BindView(R.id.btnFindHomeAirport) View btnFindHomeAirport;

    /**
     * mPlanes holds the radar planes from the last usable feed response; mPlaneMarkers holds the
     * markers of both plane sources so they can be removed together before a redraw.
     */
    List<PlaneMD> mPlanes = new ArrayList<>();
    List<Marker> mPlaneMarkers = new ArrayList<>();
    boolean isRunning = false;
    /**
     * Set while business markers are on the map, so that the many camera-move events at zoom 12 or
     * more add them only once.
     */
    boolean showingBusiness = false;
    List<Marker> mBusinessMarkers = new ArrayList<>();
    int checkEnabledLocationType = 0; // 1 check in, otherwise find my location
    /**
     * The airport of the most recently opened bottom sheet; check-in measures the distance to it
     * and getAirport uses its ID to find the current copy in mAirports.
     */
    AirportMD bottomAirport;

    private Handler handler = new Handler();
    /**
     * Each run fetches planes and posts itself again TIME_INTERVAL later, so the refresh keeps
     * going until onPause removes it from the handler; onResume starts the chain again after one
     * interval.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPlanes();
                    handler.postDelayed(runnable, TIME_INTERVAL);
                    isRunning = true;
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.resetBadgeCount(getApplicationContext());
        MyApplication.currentActivity = this;

        // These two helpers are the ones whose results onLoaded and onUpdatedLocalData below react
        // to.
        addHelper(TrackingHelper.getInstance());
        addHelper(PlaneHelper.getInstance());

        // The MapView's lifecycle is forwarded by hand: create and resume here, destroy in
        // onDestroy.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // The map arrives asynchronously, so googleMap stays null until then, which is why
        // updateMap, startShowMyLocation, actionFindMyLocation and showMyLocationMarker return
        // early on null.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap _googleMap) {
                googleMap = _googleMap;

                googleMap.getUiSettings().setMapToolbarEnabled(false);

                // Initial camera position and zoom
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(33.6762, -117.868), 8));

                // The marker's tag picks the action: an AirportMD opens the bottom sheet, a
                // digital treasure with images opens its photos, and any other Business opens its
                // listing; plane and location markers have no tag, so they only get the default
                // behaviour. Returning false keeps the map's default handling, which centres the
                // marker and opens its info window, so plane titles still show.
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        Object object = marker.getTag();
                        if (object instanceof AirportMD) {
                           AirportMD airport = (AirportMD) marker.getTag();
                           if (airport != null) showBottomSheet(airport);
                        }
                        else if (object instanceof Business) {
                           Business business = (Business) marker.getTag();
                           if (business.type != null && business.isDigitalTreasure()) { // Digital Treasure
                               if (business.getImageUrls().size() > 0)
                                   PhotosActivity.open(getActivity(), business);
                           }
                           else {
                               BusinessListingActivity.open(getActivity(), business); // Business
                           }
                        }
                        return false;
                    }
                });

                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                    }
                });

                // At zoom 12 or more business markers are shown, and showBusinessMarkers returns
                // at once if they already are; below 12 they are removed, but only when some
                // exist.
                googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        float zoom = googleMap.getCameraPosition().zoom;
                        if (zoom >= 12) {
                            showBusinessMarkers();
                        }
                        else if (mBusinessMarkers.size() > 0) {
                            removeBusinessMarkers();
                        }
                    }
                });
            } // end onMapReady
        });

        // One adapter serves every airport's photo strip; a tap passes the non-empty image URLs
        // and the tapped index to PhotosActivity.
        mAdapter = new ImageAdapter();
        mAdapter.setListener(new ImageAdapter.OnImageItemInteractionListener() {
            @Override
            public void onImageItemClicked(List<Image> images, int index) {
                ArrayList<String> arrUrls = new ArrayList<>();
                for (Image image : images) {
                    if (!TextUtils.isEmpty(image.url)) arrUrls.add(image.url);
                }
                PhotosActivity.open(getActivity(), arrUrls, index);
            }
        });

        // At this point the airports' bounds are still unknown, so getPlanes skips the radar
        // request; callbackSucceedLoadAirport asks for radar planes again once they are known.
        loadAirports();
        getPlanes();

        // The find-my-location button stays hidden until location access is confirmed in
        // callbackEnabledLocationAccess.
        btnFindMyLocation.setVisibility(View.GONE);
        // The first-run flag defaults to true, so a new user sees the welcome screen; otherwise
        // location access is requested with checkEnabledLocationType still 0, so the callback
        // takes the find-my-location branch.
        if (Common.getBooleanWithValueKey(this, "key_first_using_app", true)) {
            // show welcome screen
            startActivityWithoutAnim(new Intent(this, Welcome1Activity.class));
        } else {
            checkEnabledLocationAccess("In order to find your current location, we would need you to update your settings to allow FLOAT Shuttle to access your location.");
        }

        // The sheet is built once here, and showBottomSheet fills it in again for each airport.
        initBottomSheet();
    }

    @Override
    public void callbackEnabledLocationAccess() {
        if (checkEnabledLocationType == 1) { // CHECK
            // Check Enabled access
            onceClicked = false;
            Location location = TrackingHelper.getInstance().getMyLocation(getActivity());
            if (location != null && bottomAirport != null) {
                if (!isEmpty(bottomAirport.latitude) && !isEmpty(bottomAirport.longitude)) {
                    Location locAirport = Common.getLocation(new LatLng(bottomAirport.getLat(), bottomAirport.getLng()));
                    // distanceTo gives metres, so a user 500 m from the airport is checked in,
                    // while one 1000 m away, over the 804.672 limit, gets the too-far dialog.
                    float distance = location.distanceTo(locAirport);
                    if (distance < 804.672) {
                        checkIn(bottomAirport);
                    } else{
                        showSimpleDialog(null, "Sorry, you are too far away to check in here.");
                    }
                }
            }
            else {
                showConfirmDialog(null, "Failed to get your current location. Please retry later.", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                });
            }
        }
        else { // FIND MY LOCATION
            // Find-my-location branch: the button becomes usable and tracking starts, which later
            // feeds onUpdatedLocalData and the location timer.
            btnFindMyLocation.setVisibility(View.VISIBLE);
            TrackingHelper.getInstance().startTracking(this);
        }
    }

    @Override
    public void callbackCanceledLocationAccess() {
        // Clearing the guard lets a tapped button be used again after the user refuses access.
        onceClicked = false;
        btnFindMyLocation.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh chain restarts here but fires only after TIME_INTERVAL, and a new location
        // timer starts, replacing the one cancelled in onPause.
        handler.postDelayed(runnable, TIME_INTERVAL);
        startShowMyLocation();
        showFlightExpBtn();
        // alertUpcoming shows a loading dialog before opening UpcomingActivity and sets this flag,
        // so the dialog is dismissed when the user comes back.
        if (needToDismissLoading) {
            dismissLoading();
            needToDismissLoading = false;
        }
        checkAndShowAlert();
        // Refreshes the open sheet's rating, for example after the user returns from the reviews
        // screen.
        updateRating();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the plane refresh chain; the cancelled Timer also stops the five-second location
        // task until the next onResume.
        handler.removeCallbacks(runnable); // Removes the specific Runnable from the message Queue
        isRunning = false;

        myTimer.cancel();
    }

    /**
     * The upcoming-trip alert shows only for a logged-in user whose push token preference is
     * non-empty.
     */
    public void checkAndShowAlert() {
        if (!AuthHelper.isLoggedIn()) {
            alertLayout.setVisibility(View.GONE);
            return;
        }

        String realToken = Common.getInfoWithValueKey(this, "key_push_ticket_token");
        if (!TextUtils.isEmpty(realToken)) { // PUSH TOKEN IS REGISTERED
            alertLayout.setVisibility(View.VISIBLE);
        } else {
            alertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each button stays visible until its preference flag is true; actionFindHomeAirport sets the
     * home-airport flag, so that button is gone after the next resume.
     */
    void showFlightExpBtn() {
        boolean alreadySaw = Common.getBooleanWithValueKey(this, "key_saw_flight_experience");
        boolean alreadySet = Common.getBooleanWithValueKey(this, "key_set_home_airport");
        if (alreadySaw) flightExpBtn.setVisibility(View.GONE);
        else flightExpBtn.setVisibility(View.VISIBLE);

        if (alreadySet) btnFindHomeAirport.setVisibility(View.GONE);
        else btnFindHomeAirport.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both buttons without touching their stored flags, so showFlightExpBtn can show them
     * again on the next resume.
     */
    void hideFlightExpBtn() {
        flightExpBtn.setVisibility(View.GONE);
        btnFindHomeAirport.setVisibility(View.GONE);
    }

    void initBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(R.layout.sheet_navigator);

        bottomSheetDialog.setDismissWithAnimation(true);
        // A 200 dp peek height, converted to pixels, is how much of the sheet shows before the
        // user drags it up.
        bottomSheetDialog.getBehavior().setPeekHeight((int) Common.convertDpToPixel(200));
    }

    BottomSheetDialog bottomSheetDialog;
    /**
     * Reuses the single sheet: each call rewrites its texts and sets every listener again,
     * capturing this airport, so the listeners from an earlier airport are replaced. The segment
     * is reset to the first position each time.
     */
    void showBottomSheet(final AirportMD airport) {
        bottomAirport = airport;
        final BottomSheetDialog bsd = bottomSheetDialog;
        TextView txtAirportName = bsd.findViewById(R.id.txtTitle);
        txtAirportName.setText(airport.name);
        TextView txtAddress = bsd.findViewById(R.id.txtAddress);
        txtAddress.setText(airport.street);

        final SegmentedControl segmentedControl = bsd.findViewById(R.id.segmentedControl);
        segmentedControl.setSelectedSegment(0);
        // The rating views are kept in fields so that updateRating can refresh them after the
        // sheet is shown.
        ratingBar = bsd.findViewById(R.id.ratingBar);
        ratingBar.setRating(airport.getRating());
        ratingBar.setEnabled(false);
        txtReviewCount = bsd.findViewById(R.id.txtReviewCount);
        txtReviewCount.setText(airport.getReviewsCountLabel());
        bsd.findViewById(R.id.reviewLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onceClicked) return;
                onceClicked = true;
                ReviewsActivity.open(getActivity(), airport, null);
            }
        });

        RecyclerView recyclerView = bsd.findViewById(R.id.recyclerView);
        // The photo strip shows only when the airport has at least one file; otherwise it is
        // hidden so a previous airport's photos do not linger.
        if (airport.files != null && airport.files.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            mAdapter.setData(airport.files);
            recyclerView.setAdapter(mAdapter);
        }
        else recyclerView.setVisibility(View.GONE);

        TextView txtLandmarks = bsd.findViewById(R.id.txtLandmarks);
        txtLandmarks.setText(TreasureHelper.getInstance().getTreasureLabel(airport));

        // Segment positions map to actions: 0 opens subscriptions, 1 or 2 calls callFly, 3 lists
        // bookable charters and 4 opens the day tour. A disabled airport first blocks positions 2,
        // 3 and 5 with an alert.
        bsd.findViewById(R.id.btnContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = segmentedControl.getLastSelectedAbsolutePosition();

                // For a disabled airport with position 3 selected, the round-trip message replaces
                // the one-way default and the click ends there; position 1 goes to callFly whether
                // or not the airport is enabled.
                if (!airport.enabled) {
                    if (selectedPosition == 2 || selectedPosition == 3) { // One-Way, Round Trip
                        String msg = "One way tickets are not available at this time.";
                        if (selectedPosition == 3) msg = "Round trip tickets are not available at this time.";
                        DlgHelper dlgHelper = new DlgHelper();
                        dlgHelper.showDialog(getActivity(), "Alert", msg);
                        return;
                    }
                    else if (selectedPosition == 5) { // Tour
                        String msg = "Tours are not available at this time.";
                        DlgHelper dlgHelper = new DlgHelper();
                        dlgHelper.showDialog(getActivity(), "Alert", msg);
                        return;
                    }
                }

                if (selectedPosition == 0) {
                    if (onceClicked) return;
                    onceClicked = true;
                    SubscriptionActivity.open(getActivity(), null, airport.getID());
                } else if (selectedPosition == 1 || selectedPosition == 2) {
                    callFly();
                } else if (selectedPosition == 3 || selectedPosition == 4) {
                    // Charters(3), Day Tour(4)
                    showLoading();
                    // Positions 3 and 4 fetch the same charter list and split it by name: for a
                    // response of A, "Day Tour" and B, the tour is "Day Tour" and A and B are
                    // offered for booking.
                    String url = Info.API_BASE_URL + "charter/cget";
                    AndroidNetworking.get(url).setTag("getPlanes").setPriority(Priority.LOW).build()
                            .getAsJSONArray(new JSONArrayRequestListener() {
                                @Override
                                public void onResponse(JSONArray response) {
                                    dismissLoading();
                                    try {
                                        List<Charter> chartersForBooking = new ArrayList<>();
                                        Charter tour = null;
                                        for (int i = 0; i < response.length(); i ++) {
                                            String strCharter = response.getString(i);
                                            Charter charter = LoganSquare.parse(strCharter, Charter.class);
                                            // When several names contain "Tour", the later one
                                            // overwrites the earlier, so only the last such
                                            // charter is kept as the tour.
                                            if (charter.name.contains("Tour")) tour = charter;
                                            else chartersForBooking.add(charter);
                                        }

                                        if (selectedPosition == 3) {
                                            // Charters for Booking
                                            if (chartersForBooking.size() > 0)
                                                ChartersActivity.openWithBookingMode(getActivity(), null, airport.getID(), chartersForBooking);
                                            else
                                                showToast("No charters now, please contact us");
                                        }
                                        else { // Day Tour
                                            if (tour != null) BookCharterActivity.open(getActivity(), tour);
                                            else showToast("No tours now, please contact us");
                                        }
                                    } catch (Exception ex) {
                                        // A failure to read or parse any entry abandons the whole
                                        // list and shows a toast instead.
                                        ex.printStackTrace();
                                        showToast("Error occurred, please contact us");
                                    }
                                }

                                @Override
                                public void onError(ANError error) {
                                    dismissLoading();
                                    showToast("Network Error");
                                }
                            });
                }
            }
        });

        final View btnTop5 = bsd.findViewById(R.id.btnTop5);
        btnTop5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onceClicked) return;
                onceClicked = true;
                // The tapped button's view ID is passed along; the businesses button below passes
                // R.id.btnBusinesses, so the opened screen can tell the two apart.
                AirportBusinessesActivity.open(getActivity(), airport, btnTop5.getId());
            }
        });
        bsd.findViewById(R.id.btnCheckin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onceClicked) return;
                onceClicked = true;
                // Type 1 and the airport are stored before asking for access, because the answer
                // comes back later through callbackEnabledLocationAccess.
                checkEnabledLocationType = 1;
                bottomAirport = airport;
                checkEnabledLocationAccess("In order to check in the airport, we would need you to update your settings to allow FLOAT Shuttle to access your location.");
            }
        });
        bsd.findViewById(R.id.btnBusinesses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onceClicked) return;
                onceClicked = true;
                AirportBusinessesActivity.open(getActivity(), airport, R.id.btnBusinesses);
            }
        });
        bsd.findViewById(R.id.btnLandmarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes first; with no businesses at this airport nothing else happens,
                // since LatLngBounds.Builder cannot build from zero points.
                bsd.dismiss();
                if (airport.businesses == null || airport.businesses.size() == 0) return;
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for (Business business : airport.businesses) {
                    boundsBuilder.include(new LatLng(business.getLat(), business.getLng()));
                }
                LatLngBounds bounds = boundsBuilder.build();
                // The camera fits all of the airport's businesses with 12 pixels of padding, and
                // showBusinessMarkers then draws every business in businessList, unless business
                // markers are already shown.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 12);
                googleMap.moveCamera(cu);
                showBusinessMarkers();
            }
        });

        bsd.show();

        // Set after show, and cleared by the dismiss listener, so updateRating touches the views
        // only while the sheet is open.
        showingBottomSheet = true;
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                showingBottomSheet = false;
            }
        });
    }

    void checkIn(AirportMD airportMD) {
        CheckInActivity.open(getActivity(), airportMD, null);
    }

    boolean showingBottomSheet = false;

    /**
     * Reads the rating from getAirport rather than bottomAirport, because mAirports may have been
     * reloaded with newer ratings since the sheet opened.
     */
    void updateRating() {
        // Updated Rating
        if (ratingBar != null && txtReviewCount != null && getAirport() != null && showingBottomSheet) {
            ratingBar.setRating(getAirport().getRating());
            txtReviewCount.setText(getAirport().getReviewsCountLabel());
        }
    }

    /**
     * Linear search by ID; returns null when no sheet has been opened or the airport is no longer
     * in mAirports.
     */
    AirportMD getAirport() {
        if (bottomAirport == null) return null;
        for (int i = 0; i < mAirports.size(); i ++) {
            AirportMD airport = mAirports.get(i);
            if (bottomAirport.getID().equals(airport.getID())) return airport;
        }
        return null;
    }

    boolean needToDismissLoading = false;
    @OnClick(R.id.alertLayout)
    void alertUpcoming() {
        showLoading();
        needToDismissLoading = true;
        UpcomingActivity.open(getActivity());
    }

    public void updateMap() {
        if (googleMap == null) return;
        // Clearing removes every marker on the map, so airports and planes are redrawn from the
        // current lists, businesses too when zoomed in, and my location on the timer's next round.
        googleMap.clear();
        // With the map cleared, the old marker objects are gone; nulling myMarker makes
        // showMyLocationMarker add a new one, and removeBusinessMarkers resets showingBusiness so
        // that the zoom check below can draw businesses again.
        myMarker = null;
        removeBusinessMarkers();

        showAirportMarkers();
        showPlaneMarkers();
        if (googleMap.getCameraPosition().zoom >= 12) showBusinessMarkers();
    }

    @Override
    protected void callbackSucceedLoadAirport() {
        super.callbackSucceedLoadAirport();
        updateMap();
        // The radar feed needs the airports' box, which is known from here on.
        if (showRadarPlanes()) loadRadarPlanes();
    }

    /**
     * Enabled airports get the normal icon and disabled ones the gray icon; each marker is tagged
     * with its airport for the click listener. The empty-list return is needed because building
     * bounds from no points throws. For airports at latitudes 33.5 and 34.0 and longitudes -118.0
     * and -117.5, mLat1 becomes "34.0", mLat2 "33.5", mLng1 "-117.5" and mLng2 "-118.0".
     */
    void showAirportMarkers() {
        if (mAirports.size() == 0) return;
        Bitmap markerAirport = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_airport);
        Bitmap markerDisabledAirport = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_airport_gray);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (AirportMD airport : mAirports) {
            LatLng latLng = new LatLng(airport.getLat(), airport.getLng());
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(airport.enabled ? markerAirport : markerDisabledAirport))
                    .position(latLng));
            marker.setTag(airport);

            boundsBuilder.include(latLng);
        }

        LatLngBounds bounds = boundsBuilder.build();
        mLat1 = String.valueOf(bounds.northeast.latitude);
        mLat2 = String.valueOf(bounds.southwest.latitude);
        mLng1 = String.valueOf(bounds.northeast.longitude);
        mLng2 = String.valueOf(bounds.southwest.longitude);
    }

    /**
     * Matches the title against "name, street" of enabled airports only, returning the first
     * match, or null for an empty title or no match.
     */
    AirportMD getAirportByTitle(String title) {
        AirportMD airport = null;
        if (TextUtils.isEmpty(title)) return airport;

        for (int i = 0; i < mEnabledAirports.size(); i ++) {
            AirportMD _airport = mEnabledAirports.get(i);
            if (title.equals(_airport.name + ", " + _airport.street)) { // Airport, Street
                airport = _airport;
                break;
            }
        }

        return airport;
    }

    /**
     * Each source is fetched only when its preference is on: float planes through PlaneHelper,
     * whose result comes back in onLoaded, and radar planes through loadRadarPlanes.
     */
    void getPlanes() {
        if (showFloatPlanes())
            PlaneHelper.getInstance().getPlanes();
        if (showRadarPlanes())
            loadRadarPlanes();
    }

    void loadRadarPlanes() {
        // Without this return the URL would contain the text "null"; once airports load,
        // callbackSucceedLoadAirport calls this again.
        if (mLat1 == null) return; // no airports yet: the airport load asks again
        // The order is north, south, west, east, so the bounds from the airport example give
        // "34.0,33.5,-118.0,-117.5".
        String area = mLat1 + "," + mLat2 + "," + mLng2 + "," + mLng1;
        String url = Info.RADAR_FEED_URL + "?bounds=" + area;
        AndroidNetworking.get(url).setTag("getPlanes").setPriority(Priority.LOW).build()
                .getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int light = response.getInt("version");
                    // A version of zero or less returns before mPlanes is cleared, so the previous
                    // radar planes stay on the map.
                    if (light <= 0) return;

                    // Every key other than full_count and version is treated as one plane; a key
                    // whose value fails to parse, or parses to null, is skipped without stopping
                    // the loop.
                    mPlanes.clear();
                    Iterator<String> keys = response.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (key.equals("full_count") || key.equals("version")) continue;

                        try {
                            // Each remaining key holds one plane's data
                            Object planeObject = response.get(key);
                            PlaneMD planeMD = new PlaneMD().parsePlaneData(planeObject);
                            if (planeMD != null) mPlanes.add(planeMD);
                        }  catch (JSONException e) {
                        }
                    }

                    // Redraws everything, so the new radar list replaces the old markers.
                    updateMap();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                // On a network error only the loading dialog is dismissed; the existing radar
                // planes stay.
                dismissLoading();
            }
        });
    }

    /**
     * Old plane markers are removed and the list replaced before drawing, so the two sources never
     * pile up duplicates. Turning a source off in the filter removes its planes on the next
     * redraw, because each block checks its preference again.
     */
    void showPlaneMarkers() {
        if (mPlaneMarkers.size() > 0) {
            for (Marker marker : mPlaneMarkers) {
                marker.remove();
            }
            mPlaneMarkers = new ArrayList<>();
        }

        Bitmap markerPlane = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_plane_red);

        if (showFloatPlanes()) {
            for (Tracker tracker : PlaneHelper.getInstance().lastTrackers) {
                // Tracker coordinates and heading are strings parsed with Double.valueOf and
                // Float.valueOf, so they must hold numbers; trackers with no matching plane are
                // skipped.
                LatLng latLng = new LatLng(Double.valueOf(tracker.latitude), Double.valueOf(tracker.longitude));

                Plane plane = PlaneHelper.getInstance().getPlaneBySpiderId(tracker.spiderId);
                if (plane == null) continue;
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPlane))
                        .position(latLng)
                        .title(plane.name));
                marker.setRotation(Float.valueOf(tracker.heading));
                // A z-index of 1 draws float planes above radar planes, which keep the default of
                // 0.
                marker.setZIndex(1.0f);
                mPlaneMarkers.add(marker);
            }
        }

        if (showRadarPlanes()) {
            for (PlaneMD planeMD : mPlanes) {
                LatLng latLng = new LatLng(planeMD.lat, planeMD.lng);
                // A radar plane's title reads like "serial: departure - arrival" and shows in the
                // info window when its marker is tapped.
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(markerPlane))
                        .position(latLng)
                        .title(planeMD.serial + ": " + planeMD.departure + " - " + planeMD.arrival));
                marker.setRotation(planeMD.angle);
                mPlaneMarkers.add(marker);
            }
        }
    }

    @OnClick(R.id.btnFindHomeAirport)
    void actionFindHomeAirport() {
        if (onceClicked) return;
        onceClicked = true;
        // Storing the flag hides this button on the next resume through showFlightExpBtn.
        Common.saveBooleanWithKeyValue(this, "key_set_home_airport", true);
        startActivityWithAnim(new Intent(this, MapActivity.class));
    }

    @OnClick(R.id.flightExpBtn)
    public void onFlightBtnExperience() {
        if (onceClicked) return;
        onceClicked = true;
        VideoActivity.openFlightExperience(this, VideoActivity.FROM_OTHER);
    }

    @OnClick(R.id.alertBtnExperience)
    public void onAppBtnExperience() {
        // VideoActivity reads these static fields when it starts, so they must be set before the
        // intent is launched.
        VideoActivity.sTitle = "App Experience";
        VideoActivity.sFrom = VideoActivity.FROM_OTHER;
        VideoActivity.sUrl = "https://youtu.be/mSZ44JACL6g";
        VideoActivity.sID = "mSZ44JACL6g";
        Intent intent = new Intent(mContext, VideoActivity.class);
        startActivityWithAnim(intent);
    }

    @OnClick(R.id.alertBtnReserve)
    public void onReserveBtn() {
        // ReserveActivity likewise reads its static sFrom field when it starts.
        ReserveActivity.sFrom = ReserveActivity.FROM_OTHER;
        Intent intent = new Intent(mContext, ReserveActivity.class);
        startActivityWithAnim(intent);
    }

    @OnClick(R.id.btnFilter)
    public void actionFilter() {
        // The switches start from the stored preferences, and only Update saves them; getPlanes
        // then fetches whichever sources are on and updateMap redraws at once from the planes
        // already held.
        MaterialDialog mDialog = new MaterialDialog.Builder(this)
                .title("Filter on map")
                .customView(R.layout.dialog_main_map_filter, true)
                .positiveText("Update")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Common.saveBooleanWithKeyValue(MainMapActivity.this, "float_map_show_planes", switchPlanes.isChecked());
                        Common.saveBooleanWithKeyValue(MainMapActivity.this, "float_map_show_radar_planes", switchAllPlanes.isChecked());

                        getPlanes();
                        updateMap();
                    }
                })
                .negativeText("Cancel")
                .show();
        View dialogView = mDialog.getCustomView();

        // The switch fields are assigned after show() returns but before the user can press
        // Update, which reads them.
        switchPlanes = dialogView.findViewById(R.id.switchPlanes);
        switchPlanes.setChecked(showFloatPlanes());
        switchPlanes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        switchPlanes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        switchAllPlanes = dialogView.findViewById(R.id.switchAllPlanes);
        switchAllPlanes.setChecked(showRadarPlanes());
        switchAllPlanes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        switchAllPlanes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * The preferences are read on every call, so a change saved by the filter dialog takes effect
     * on the next fetch or redraw.
     */
    public boolean showFloatPlanes() {
        return Common.getBooleanWithValueKey(this, "float_map_show_planes");
    }

    public boolean showRadarPlanes() {
        return Common.getBooleanWithValueKey(this, "float_map_show_radar_planes");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main_map;
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getViewTitle() {
        return "FLOAT Map";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 12 with its first permission granted starts tracking here.
        if (requestCode == 12 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission was successfully granted!", Toast.LENGTH_LONG).show();
            TrackingHelper.getInstance().startTracking(this);
        }
    }

    @Override
    public void onLoaded(BaseDataHelper helper, int type, int rCode, String message) {
        // The base class handles the result first; this override adds only the map redraw.
        super.onLoaded(helper, type, rCode, message);

        if (helper instanceof PlaneHelper) {
            // Only tracker data from PlaneHelper redraws the map.
            if (type == PlaneHelper.REQUEST_TRACKER_DATA) updateMap();
        }
    }

    ImageAdapter mAdapter;
    private Timer myTimer = new Timer();
    /**
     * A new Timer is created on each start because onPause cancels the old one and a cancelled
     * java.util.Timer cannot schedule again. With a null map it returns early, so the timer runs
     * only from a resume after the map is ready.
     */
    void startShowMyLocation() {
        if (googleMap == null) return;

        myTimer = new Timer();
        // The task runs at once and then every 5000 ms on the timer's thread; the location is read
        // there and all marker work is posted to the UI thread.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final Location location = TrackingHelper.getInstance().getMyLocation(getActivity());
                if (location != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMyLocationMarker(location);

                            if (markerLandmarker == null) markerLandmarker = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_landmarker);
                            if (markerLandmarkerActivated == null) markerLandmarkerActivated = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_landmarker_activated);
                            if (markerLandmarkerActive == null) markerLandmarkerActive = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_landmarker_active);
                            if (markerLandmarkerOff == null) markerLandmarkerOff = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_landmarker_off);

                            // Only digital-treasure business markers change: a treasure checked
                            // today shows the activated icon. For an unchecked treasure 30 m away,
                            // one round shows the active icon and the next the off icon; at 80 m
                            // it shows the plain icon.
                            for (Marker marker : mBusinessMarkers) {
                                Business business = (Business) marker.getTag();
                                if (business == null || !business.isDigitalTreasure()) continue;
                                boolean alreadyChecked = TreasureHelper.getInstance().alreadyTodayChecked(business.getID());
                                if (alreadyChecked) { // already checked during today
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerLandmarkerActivated));
                                }
                                else {
                                    Location businessLoc = business.getLocation();
                                    float distance = location.distanceTo(businessLoc);
                                    // LIMIT_DISTANCE_FOR_DIGITAL_TREASURE is in metres, because
                                    // distanceTo returns metres. A treasure not yet checked today
                                    // and closer than 50 m gets the active or off icon, chosen by
                                    // blinkFlag, which flips once per round so that it blinks.
                                    if (distance < LIMIT_DISTANCE_FOR_DIGITAL_TREASURE) {
                                        if (blinkFlag) marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerLandmarkerActive));
                                        else marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerLandmarkerOff));
                                    }
                                    else {
                                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerLandmarker));
                                    }
                                }
                            }
                            // The flag flips once per round, after all markers are updated, and
                            // only in rounds that had a location.
                            blinkFlag = !blinkFlag;
                        }
                    });
                }
            }
        }, 0, 5000);
    }

    @OnClick(R.id.btnFindMyLocation)
    void actionFindMyLocation() {
        if (googleMap == null) return;
        Location location = TrackingHelper.getInstance().getMyLocation(this);
        if (location != null) {
            showMyLocationMarker(location);
            // Move camera
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Centres the camera on the user at zoom 8, below the business threshold of 12, so
            // business markers are removed by the camera listener.
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 8);
            googleMap.moveCamera(center);
        }
    }

    boolean blinkFlag = false;
    /**
     * Posts to the UI thread because it is called from the timer task and from helper callbacks as
     * well as from UI code. The first call adds the marker, and later calls only move it; a null
     * location is ignored.
     */
    void showMyLocationMarker(final Location location) {
        if (googleMap == null || location == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                if (myMarker == null) {
                    Bitmap markerMyLocation = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_marker_my_location);
                    myMarker = googleMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(markerMyLocation))
                            .position(latLng));
                }
                else {
                    myMarker.setPosition(latLng);
                }
            }
        });
    }

    /**
     * Draws every business in businessList: treasures get the landmark icon, activated when
     * already checked today, and other businesses the business icon. Each marker is tagged with
     * its business for the click listener and the location timer.
     */
    void showBusinessMarkers() {
        if (showingBusiness) return;
        removeBusinessMarkers();
        showingBusiness = true;
        if (markerBusiness == null) markerBusiness = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_marker_business);
        if (markerLandmarker == null) markerLandmarker = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_landmarker);
        if (markerLandmarkerActivated == null) markerLandmarkerActivated = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_landmarker_activated);
        for (Business business : businessList) {
            LatLng latLng = new LatLng(business.getLat(), business.getLng());

            Marker marker;
            if (business.isDigitalTreasure()) {
                boolean alreadyChecked = TreasureHelper.getInstance().alreadyTodayChecked(business.getID());
                marker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(alreadyChecked ? markerLandmarkerActivated : markerLandmarker))
                        .position(latLng));
            }
            else {
                marker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(markerBusiness))
                        .position(latLng));
            }
            marker.setTag(business);
            mBusinessMarkers.add(marker);
        }
    }

    /**
     * Clears both the markers and the flag, so the next showBusinessMarkers call draws again.
     */
    void removeBusinessMarkers() {
        for (Marker marker : mBusinessMarkers) {
            marker.remove();
        }
        mBusinessMarkers.clear();
        showingBusiness = false;
    }

    @Override
    public void onUpdatedLocalData(BaseLocalDataHelper helper, int type, String message) {
        super.onUpdatedLocalData(helper, type, message);

        // Only a new fix from TrackingHelper moves the user's marker.
        if (helper instanceof TrackingHelper && type == TrackingHelper.ACTION_CREATE) {
            showMyLocationMarker(((TrackingHelper) helper).getMyLocation(this));
        }
    }
}
