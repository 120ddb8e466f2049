// Stand-in for the Google Maps SDK, which renders only through Google Play services (not on these machines): the map's UI settings.
package com.google.android.gms.maps;

public class UiSettings {
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
