// Stand-in for the Google Maps SDK, which renders only through Google Play services (not on these machines): a piece of a line pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
    final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
