// Stand-in for the Google Maps SDK, which renders only through Google Play services (not on these machines): a dash in a line pattern.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
