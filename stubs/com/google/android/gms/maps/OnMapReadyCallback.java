// Stand-in for the Google Maps SDK, which renders only through Google Play services (not on these machines): the map-ready callback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
