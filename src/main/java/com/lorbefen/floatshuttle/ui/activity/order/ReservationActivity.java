/*
 * Lets the user pick a departure and an arrival airport from two spinners and a trip type from
 * three radio buttons, then hands the pair to the subscription or ticket screen. Airports come
 * from the base class: loadAirports leads to callbackSucceedLoadAirport, which fills both spinners
 * in initLayout. Each spinner selection updates fromAirport or toAirport and calls initMapLayout.
 * initMapLayout draws markers and a curved line only once both airports are set and differ. The
 * map is created asynchronously, so drawing is skipped until googleMap is assigned. The static
 * sFrom and createNewTicket are read on create and on resume to choose the navigation buttons or
 * to leave the screen.
 */
package com.lorbefen.floatshuttle.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.ui.activity.main.MainMapActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;


public class ReservationActivity extends BaseNavigationActivity {
    /**
     * Values for sFrom: FROM_MENU shows the drawer toggle and hides the back button, and any other
     * value does the opposite.
     */
    public static final String FROM_MENU = "from_menu";
    public static final String FROM_OTHER = "from_other";
    /**
     * This is static and mutable, so it must be assigned before the activity starts for onCreate
     * to pick the right navigation buttons, and it keeps its value for later launches in the same
     * process.
     */
    public static String sFrom = FROM_MENU;
    /**
     * This is checked on every onResume, and while it is false the activity opens MainMapActivity
     * and finishes itself.
     */
    public static boolean createNewTicket = true;


    /**
     * Passes the airport IDs and trip flags as extras under the same keys that onCreate reads. A
     * null ID leaves its spinner without a preselection.
     */
    public static void open(Context context, String from, String to, boolean isSubscription, boolean isReturning){
        Intent intent = new Intent(context, ReservationActivity.class);
        intent.putExtra("from_airport_id", from);
        intent.putExtra("to_airport_id", to);
        intent.putExtra("is_subscription", isSubscription);
        intent.putExtra("returning", isReturning);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Stays null until the async map callback fires, and showCurvedPolyline checks it before
     * drawing.
     */
    private GoogleMap googleMap;

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.txtFromAirportHint)
    TextView txtFromAirportHint;
    @BindView(R.id.txtToAirportHint)
    TextView txtToAirportHint;

    @BindView(R.id.spinner1)
    SmartMaterialSpinner spinner1;
    @BindView(R.id.spinner2)
    SmartMaterialSpinner spinner2;
    @BindView(R.id.radioSubscription) RadioButton radioSubscription;
    @BindView(R.id.radioRoundTrip) RadioButton radioRoundTrip;
    @BindView(R.id.radioOneWay) RadioButton radioOneWay;

    @BindView(R.id.layoutAirports)
    View layoutAirports;
    @BindView(R.id.txtFromAirport)
    TextView txtFromAirport;
    @BindView(R.id.txtToAirport)
    TextView txtToAirport;

    @BindView(R.id.buttonLayout)
    View buttonLayout;


    String fromAirportID;
    String toAirportID;
    /**
     * onCreate overwrites these defaults from the extras, and there returning defaults to false,
     * not true.
     */
    boolean isSubscription = true;
    boolean returning = true;

    /**
     * Set from the spinner selections. Both must be non-null and have different IDs before the
     * Next button is shown.
     */
    AirportMD fromAirport;
    AirportMD toAirport;

    @Override
    protected String getViewTitle() {
        return "Reservations";
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_reservation;
    }

    @Override
    protected void onDestroy() {
        // MapView needs each lifecycle event forwarded by hand, matching the onCreate and onResume
        // calls made in onCreate.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(sFrom.equals(FROM_MENU)){
            showToggleBtn();
            hideBackButton();
        }else{
            hideToggleBtn();
            showBackButton();
        }

        // A non-empty ticket token saved under GenerateQRCodeActivity's key opens the QR code
        // screen on top of this one right away.
        String ticketToken = Common.getStringWithValueKey(this, GenerateQRCodeActivity.KEY_TICKET_TOKEN);
        if(!TextUtils.isEmpty(ticketToken)){
            GenerateQRCodeActivity.open(this, ticketToken);
        }

        // The map view is resumed here, straight after creation, rather than in onResume, so it
        // starts rendering as soon as the activity is built.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {

                googleMap = mMap;
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                // The camera starts at a fixed default position with zoom 8, and the last GPS fix
                // below replaces it when one is available.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(34.0522, -118.2437), 8));

                // Only the last known GPS location is used, so with no permission or no cached fix
                // the camera stays at the default.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if(location != null){
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(location.getLatitude(), location.getLongitude()), 8));
                    }
                }

            }
        });

        // Loading finishes in callbackSucceedLoadAirport, which builds the spinners.
        loadAirports();

        fromAirportID = getIntent().getStringExtra("from_airport_id");
        toAirportID = getIntent().getStringExtra("to_airport_id");

        // Missing extras mean a subscription that is not returning. For example, open(..., false,
        // true) checks round trip and leaves subscription unchecked.
        isSubscription = getIntent().getBooleanExtra("is_subscription", true);
        returning = getIntent().getBooleanExtra("returning", false);

        radioRoundTrip.setChecked(returning);
        radioOneWay.setChecked(!returning);
        radioSubscription.setChecked(isSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!createNewTicket){
            startActivity(new Intent(this, MainMapActivity.class));
            finish();
        }
    }

    @Override
    protected void callbackSucceedLoadAirport() {
        super.callbackSucceedLoadAirport();
        // The spinners can only be filled once the airport names exist, so layout setup waits for
        // this callback.
        initLayout();
    }

    void initLayout(){
        // Both spinners share one list, so a position means the same airport in either spinner,
        // and initMapLayout catches the same airport chosen twice.
        spinner1.setItem(mEnabledAirportNames);
        spinner2.setItem(mEnabledAirportNames);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The name at the selected position is mapped back to its AirportMD.
                fromAirport = getAirportByName(mEnabledAirportNames.get(position));

                AuthHelper authHelper = AuthHelper.getInstance();
                // Also records the selected name in the shared AuthHelper sign-up parameters,
                // looked up by the row id rather than by position.
                authHelper.paramForSignUp.put("departure_airport", mEnabledAirportNames.get((int) id));

                txtFromAirportHint.setVisibility(View.GONE);
                initMapLayout();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showToast("Not selected");
            }
        });


        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                toAirport = getAirportByName(mEnabledAirportNames.get(position));

                AuthHelper authHelper = AuthHelper.getInstance();
                authHelper.paramForSignUp.put("arrival_airport", mEnabledAirportNames.get((int) id));

                txtToAirportHint.setVisibility(View.GONE);

                initMapLayout();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showToast("Not selected");
            }
        });

        // Preselects the airports passed in the intent. getAirportIndex gives -1 for an unknown
        // ID, which leaves the spinner unselected.
        if(!TextUtils.isEmpty(fromAirportID)){
            int idx = getAirportIndex(fromAirportID);
            if(idx > -1) spinner1.setSelection(idx);

        }
        if(!TextUtils.isEmpty(toAirportID)){
            int idx = getAirportIndex(toAirportID);
            if(idx > -1) spinner2.setSelection(idx);
        }
    }

    /**
     * Waits until both airports are chosen. If they are the same, the Next button is hidden, so
     * actionNext never sees a null or identical pair from this path.
     */
    void initMapLayout(){
        if(fromAirport == null || toAirport == null) return;
        if(fromAirport.getID().equals(toAirport.getID())){
            showToast("Please select different airports");
            buttonLayout.setVisibility(View.GONE);
            return;
        }
        buttonLayout.setVisibility(View.VISIBLE);

        layoutAirports.setVisibility(View.VISIBLE);
        txtFromAirport.setText(fromAirport.name);
        txtToAirport.setText(toAirport.name);

        showCurvedPolyline(fromAirport, toAirport, 20);
    }


    private void showCurvedPolyline (AirportMD fromAirport, AirportMD toAirport, double k) {

        if(googleMap == null) return;
        // Clearing first removes the markers and line of any earlier pair, so changing one airport
        // redraws only the current route.
        googleMap.clear();

        LatLng fromLatLng = new LatLng(fromAirport.getLat(), fromAirport.getLng());
        googleMap.addMarker(new MarkerOptions().position(fromLatLng).
                title(fromAirport.name + ", " + fromAirport.street));

        LatLng toLatLng = new LatLng(toAirport.getLat(), toAirport.getLng());
        googleMap.addMarker(new MarkerOptions().position(toLatLng).
                title(toAirport.name + ", " + toAirport.street));


        //Calculate southwest and northeast bound.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(fromLatLng);
        builder.include(toLatLng);
        LatLngBounds bounds = builder.build();

        // The centre is the midpoint of the bounding box, so from (34, -118) to (36, -116) gives
        // (35, -117). The zoom stays fixed at 7 however far apart the airports are.
        double centerLat = (bounds.northeast.latitude + bounds.southwest.latitude) / 2.0;
        double centerLng = (bounds.northeast.longitude + bounds.southwest.longitude) / 2.0;
        LatLng center = new LatLng(centerLat, centerLng);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 7f));

        // k is passed through unchanged, and initMapLayout uses 20.
        Utils.showCurvedPolyline(googleMap, fromLatLng, toLatLng, k);

    }



    @OnClick(R.id.radioSubscription)
    void actionRadioSubscription(){
        // Each trip-type handler sets both flags, so exactly one of subscription, round trip or
        // one way is in effect. Choosing subscription also turns off returning.
        returning = false;
        isSubscription = true;
        radioSubscription.setChecked(true);
    }
    @OnClick(R.id.radioRoundTrip)
    void actionRadioRoundTrip(){
        isSubscription = false;
        returning = true;
        radioRoundTrip.setChecked(true);
    }

    @OnClick(R.id.radioOneWay)
    void actionRadioOneWay(){
        isSubscription = false;
        returning = false;
        radioOneWay.setChecked(true);
    }

    @OnClick(R.id.btnNext)
    void actionNext(){
        // A subscription goes to SubscriptionActivity with the airport IDs only. Otherwise
        // GetTicketActivity also gets returning, which is true for round trip and false for one
        // way.
        if(isSubscription){
            SubscriptionActivity.open(this, fromAirport.getID(), toAirport.getID());
        }else{
            GetTicketActivity.open(this, fromAirport.getID(), toAirport.getID(), returning);
        }
    }


}
