// Stand-in wiring for the AMap stand-in (not an AMap class the app uses): lets the overlay
// objects (markers, lines, ...) tell the stand-in map to drop them, redraw or show a marker's
// info window, since the map lives in another package.
package com.amap.api.maps.model;

public interface OverlayHost {
    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    void invalidate();
}
