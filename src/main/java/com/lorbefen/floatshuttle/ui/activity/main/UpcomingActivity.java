/*
 * Shows the upcoming trip for a ticket token saved earlier under key_push_ticket_token: it fetches
 * the ticket, fills in departure, arrival and optional return times, and draws the flight on a
 * map. Two asynchronous events, map readiness and the ticket response, each call updateView.
 * updateView waits for the ticket and the drawing methods wait for the map, so whichever event
 * arrives last produces the drawing. If the flight's plane has a spider_id, recent tracker
 * positions are fetched and drawn as a red path with plane markers; otherwise a curved line joins
 * the two airports.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bluelinelabs.logansquare.LoganSquare;
import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.AuthHelper;
import com.lorbefen.floatshuttle.data.model.AirportMD;
import com.lorbefen.floatshuttle.data.model.Ticket;
import com.lorbefen.floatshuttle.data.model.Tracker;
import com.lorbefen.floatshuttle.ui._base.BaseNavigationActivity;
import com.lorbefen.floatshuttle.utils.Common;
import com.lorbefen.floatshuttle.utils.Info;
import com.lorbefen.floatshuttle.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpcomingActivity extends BaseNavigationActivity {

    /**
     * Launcher that passes no extras, because the ticket token is read from stored info instead.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, UpcomingActivity.class));
    }

    @BindView(R.id.mapView)
    MapView mapView;
    private GoogleMap googleMap;
    /**
     * Ticket token captured in onCreate and placed into the ticket request URL.
     */
    String upcomingToken;

    @BindView(R.id.txtDepartureAt)
    TextView txtDepartureAt;
    @BindView(R.id.txtArrivalAt)
    TextView txtArrivalAt;

    @BindView(R.id.returningLayout)
    View returningLayout;
    @BindView(R.id.txtScheduleAt)
    TextView txtScheduleAt;

    /**
     * Null until the ticket response parses; updateView and the map drawing methods all depend on
     * it.
     */
    Ticket ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upcomingToken = Common.getInfoWithValueKey(this, "key_push_ticket_token");
        // Overwriting the stored token with an empty string consumes it, so only this launch sees
        // it.
        Common.saveInfoWithKeyValue(getApplicationContext(), "key_push_ticket_token", "");
        // MapView needs the lifecycle calls forwarded to it; onResume is called here directly, and
        // onDestroy is forwarded in onDestroy.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                UpcomingActivity.this.googleMap = googleMap;
                UpcomingActivity.this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                // Fixed initial camera position at zoom 8; nothing later in this class moves the
                // camera.
                UpcomingActivity.this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.0522, -118.2437), 8.0f));
                // Covers the case where the ticket arrived before the map was ready.
                updateView();
            }
        });
        // The return section stays hidden unless updateView finds a return_flight.
        returningLayout.setVisibility(View.GONE);
        getTicketInfo();
    }

    private void getTicketInfo() {
        showLoading();
        // Uses the user's auth token and the stored ticket token. A parse failure leaves the
        // screen unfilled, with a message.
        AndroidNetworking.get(String.format(Info.API_GET_TICKET, AuthHelper.getToken(), upcomingToken))
                .setTag("getTicketInfo")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        try {
                            ticket = LoganSquare.parse(response, Ticket.class);
                            updateView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("Error occurred, please contact us");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dismissLoading();
                        showToast("Network Error");
                    }
                });

    }

    private void updateView() {
        // Called both on map readiness and on the ticket response. With no ticket yet it does
        // nothing and the later caller does the work. If the ticket arrives first, the method runs
        // once without a map and again when the map is ready.
        if (ticket == null) {
            return;
        }
        getTracks();
        txtDepartureAt.setText(ticket.flight.getDepartureAt());
        txtArrivalAt.setText(ticket.flight.getArrivalAt());

        if (ticket.return_flight != null) {
            returningLayout.setVisibility(View.VISIBLE);
            txtScheduleAt.setText(ticket.return_flight.getDepartureAt());
        }
    }

    private void getTracks() {
        // Without a plane tracking id, the route is drawn as a curved line from airport to airport
        // instead of from tracker data.
        if (ticket.flight == null || ticket.flight.plane == null || TextUtils.isEmpty(ticket.flight.plane.spider_id)) {
            drawLine();
            return;
        }
        showLoading();
        int currentTimeStamp = (int) (System.currentTimeMillis() / 1000);
        // Seconds since the epoch, minus 61,200 seconds (17 hours), with "000" appended as text to
        // turn seconds into milliseconds. For example, 100000 - 61200 = 38800 becomes 38800000 ms
        // before it is formatted as yyyy-MM-dd HH:mm:ss.
        String todayString = Common.getDate(Long.parseLong((currentTimeStamp - 60 * 60 * 17 + "000")), "yyyy-MM-dd HH:mm:ss");

        Map<String, String> params = new HashMap<>();
        params.put("spiderId", ticket.flight.plane.spider_id);
        params.put("datetime", todayString);

        AndroidNetworking.get(Info.API_GET_TRACKER_DATA)
                .addQueryParameter(params)
                .setPriority(Priority.HIGH)
                .build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                // A parse failure is only printed and leaves the map as it was; a network error
                // likewise only dismisses the loading indicator.
                try {
                    List<Tracker> tracks = LoganSquare.parseList(response, Tracker.class);
                    showTracks(tracks);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                dismissLoading();

            }
        });
    }

    private void drawLine() {
        if (googleMap == null) {
            return;
        }
        // Clearing first removes earlier markers and lines, so repeated calls redraw the map
        // instead of stacking drawings.
        googleMap.clear();
        showAirports();

        AirportMD fromAirport = ticket.flight.from_airport;
        AirportMD toAirport = ticket.flight.to_airport;

        LatLng origin = new LatLng(fromAirport.getLat(), fromAirport.getLng());
        LatLng destination = new LatLng(toAirport.getLat(), toAirport.getLng());
        Utils.showCurvedPolyline(googleMap, origin, destination, 20);
    }

    /**
     * Callers check googleMap before calling this; it also needs ticket.flight with both airports
     * set. Each marker title is the airport name and street joined by a comma.
     */
    private void showAirports() {
        Bitmap bitmapAirport = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_airport);
        AirportMD fromAirport = ticket.flight.from_airport;
        AirportMD toAirport = ticket.flight.to_airport;
        LatLng fromLatLng = new LatLng(fromAirport.getLat(), fromAirport.getLng());
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmapAirport)).position(fromLatLng)
                .title(fromAirport.name + ", " + fromAirport.street));
        LatLng toLatLng = new LatLng(toAirport.getLat(), toAirport.getLng());
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmapAirport)).position(toLatLng)
                .title(toAirport.name + ", " + toAirport.street));
    }

    private void showTracks(List<Tracker> tracks) {
        if (googleMap == null) {
            return;
        }
        googleMap.clear();
        showAirports();

        int pathLength = tracks.size();
        if (pathLength > 0) {
            Tracker pos = tracks.get(0);
            showPlaneMarker(pos);
        }
        // The first point gets a plane marker. Each later point adds a red segment of width 2 back
        // to the previous point, plus its own plane marker, so three points give two segments and
        // three plane markers. Coordinates arrive as strings and are parsed with Double.valueOf.
        for (int i = 1; i < pathLength; i++) {
            Tracker current = tracks.get(i);
            Tracker previous = tracks.get(i - 1);
            googleMap.addPolyline(new PolylineOptions().add(
                    new LatLng(Double.valueOf(current.latitude), Double.valueOf(current.longitude)),
                    new LatLng(Double.valueOf(previous.latitude), Double.valueOf(previous.longitude))).width(2).color(Color.RED));
            showPlaneMarker(current);
        }
    }

    private void showPlaneMarker(Tracker pos) {
        // Skips the marker when there is no plane whose name it can carry.
        if (ticket == null || ticket.flight == null || ticket.flight.plane == null) {
            return;
        }
        Bitmap bitmapPlane = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_plane_red);
        LatLng latLng = new LatLng(Double.valueOf(pos.latitude), Double.valueOf(pos.longitude));
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmapPlane)).position(latLng)
                .title(ticket.flight.plane.name));
        // The marker is rotated by the tracker heading, parsed from text, and given z-index 1 so
        // it sits above the airport markers at the default z-index of 0.
        marker.setRotation(Float.valueOf(pos.heading));
        marker.setZIndex(1);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upcoming;
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown in super.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getViewTitle() {
        return null;
    }
}
