// Stand-in for the Google Maps SDK, which renders only through Google Play services (not on these machines): a gap in a line pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
