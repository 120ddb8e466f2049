/*
 * Draws a dashed magenta arc on a Google Map between two points. It uses SphericalUtil to find the
 * circle through both points, then samples 100 points along that circle into a polyline. Each call
 * only adds a new polyline and leaves everything already on the map in place.
 */
package com.lorbefen.floatshuttle.utils;

import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.util.Arrays;
import java.util.List;

public class Utils {

    /**
     * Draws a dashed arc from one point to another, bulging by the factor k, without touching what
     * is already on the map.
     */
    public static void showCurvedPolyline(GoogleMap googleMap, LatLng fromPoint, LatLng toPoint, double k) {
        // Distance in metres and heading in degrees from the start to the end; the arc is built
        // around the midpoint p at half that distance.
        double d = SphericalUtil.computeDistanceBetween(fromPoint, toPoint);
        double h = SphericalUtil.computeHeading(fromPoint, toPoint);
        LatLng p = SphericalUtil.computeOffset(fromPoint, d * 0.5, h);

        // x is how far the circle's centre sits from the midpoint along the perpendicular, and r
        // is its radius, with r² = x² + (d/2)², so the circle passes through both ends. For
        // example, d = 1000 m and k = 0.5 give x = 375 and r = 625. k = 1 gives x = 0 and a half
        // circle, and k must not be 0.
        double x = (1 - k * k) * d * 0.5 / (2 * k);
        double r = (1 + k * k) * d * 0.5 / (2 * k);
        // The centre goes 90° clockwise of the route's heading, so the arc bulges toward the other
        // side.
        LatLng c = SphericalUtil.computeOffset(p, x, h + 90.0);

        PolylineOptions options = new PolylineOptions();
        List<PatternItem> pattern = Arrays.asList(new Dash(30), new Gap(20));
        double hdg1 = SphericalUtil.computeHeading(c, fromPoint);
        double hdg2 = SphericalUtil.computeHeading(c, toPoint);
        int n = 100;
        // Each step turns the heading from the centre by an equal share of the angle between the
        // two ends, so the 100 points are spaced evenly along the arc.
        double dh = (hdg2 - hdg1) / n;
        for (int i = 0; i < n; i++) {
            options.add(SphericalUtil.computeOffset(c, r, hdg1 + i * dh));
        }
        // Geodesic is off because the points are already on the circle, so the straight segments
        // between them trace the arc.
        googleMap.addPolyline(options.width(10).color(Color.MAGENTA).geodesic(false).pattern(pattern));
    }
}
