// Stand-in for the Google Maps SDK, which renders only through Google Play services (not on these machines): a camera move: a target and zoom, or bounds to fit.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    static CameraUpdate fit(LatLngBounds bounds) {
        double span = Math.max(Math.abs(bounds.northeast.latitude - bounds.southwest.latitude),
                Math.abs(bounds.northeast.longitude - bounds.southwest.longitude));
        float zoom = span <= 0 ? 15f : (float) Math.min(15, Math.log(360 / span) / Math.log(2));
        return new CameraUpdate(bounds.getCenter(), zoom);
    }
}
