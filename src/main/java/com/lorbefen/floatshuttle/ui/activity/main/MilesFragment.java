/*
 * Fragment form of the miles map: it draws only today's trackings as red lines and markers, with
 * no miles label. onCreateView configures the bound views and requests the map asynchronously.
 * drawPath then redraws from onResume and again once the map is ready. The segmented control here
 * only toasts the selected position and does not change what is drawn.
 */
package com.lorbefen.floatshuttle.ui.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorbefen.floatshuttle.R;
import com.lorbefen.floatshuttle.data.helper.TrackingHelper;
import com.lorbefen.floatshuttle.data.model.Tracking;
import com.lorbefen.floatshuttle.ui._base.BaseFragment;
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

public class MilesFragment extends BaseFragment {

    @BindView(R.id.mapView)
    MapView mapView;
    private GoogleMap googleMap;

    @BindView(R.id.segmented_control)
    SegmentedControl segmentedControl;
    /**
     * When set, addMarker skips any tracking with the same created_at.
     */
    Tracking preMarker;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // segmentedControl and mapView must already be bound when the base onCreateView returns,
        // since they are used straight away.
        segmentedControl.setSelectedSegment(0);
        segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(SegmentViewHolder segmentViewHolder, boolean isSelected, boolean isReselected) {
                if (isSelected) {
                    int selected = segmentedControl.getLastSelectedAbsolutePosition();
                    showToast("" + selected);
                }
            }
        });

        // The MapView lifecycle is forwarded manually; onDestroyView sends the matching destroy.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // onResume may have run before the map was ready, so the path is drawn here too.
                MilesFragment.this.googleMap = googleMap;
                MilesFragment.this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                drawPath();
            }
        });

        return rootView;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_miles;
    }

    @Override
    public void onResume() {
        super.onResume();
        drawPath();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Unlike the activity, a jump does not move the anchor. Each gap of 100 m or more from the
     * previous tracking draws a red line back to the anchor and restarts tempList at that
     * tracking. The anchor moves only once tempList holds 5 or more trackings without it; it then
     * becomes tempList's first element and gets a marker.
     */
    private void drawPath() {
        // The map arrives asynchronously and may not be ready yet
        if (googleMap == null) {
            return;
        }

        googleMap.clear();

        List<Tracking> trackings = TrackingHelper.getInstance().getTrackings(true);
        if (trackings.size() < 1) return;

        Tracking preObject = trackings.get(0);
        addMarker(preObject);

        List<Tracking> tempList = new ArrayList<>();
        tempList.add(preObject);

        if (trackings.size() > 0) {
            for (int i = 1; i < trackings.size(); i++) {
                Tracking tracking = trackings.get(i);
                double meters = TrackingHelper.getDistance(tracking, trackings.get(i - 1));

                if (meters >= 100.0) {
                    googleMap.addPolyline(new PolylineOptions()
                            .add(new LatLng(Double.valueOf(tracking.lat), Double.valueOf(tracking.lng)),
                                    new LatLng(Double.valueOf(preObject.lat), Double.valueOf(preObject.lng)))
                            .width(2.0F)
                            .color(Color.RED));

                    tempList.clear();
                }

                tempList.add(tracking);
                // Example: for A, then B 150 m on, then close trackings C, D, E and F, a line runs
                // from B to A and tempList is [B, C, D, E, F] at F, so B becomes the anchor with a
                // marker; a following G finds B in the list and adds nothing.
                if (tempList.size() >= 5 && !tempList.contains(preObject)) {
                    preObject = tempList.get(0);
                    addMarker(preObject);
                }
            }
        }
    }

    /**
     * Uses the same duplicate check as the activity, keyed on preMarker's created_at.
     */
    private void addMarker(Tracking track) {
        if (this.preMarker != null && this.preMarker.created_at == track.created_at) return;

        LatLng latLng = new LatLng(Double.valueOf(track.lat), Double.valueOf(track.lng));
        googleMap.addMarker(new MarkerOptions().position(latLng).title(track.getTitle()));
    }
}
