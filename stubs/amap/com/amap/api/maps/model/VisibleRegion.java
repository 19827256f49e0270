// Stand-in for AMap's VisibleRegion (the real SDK is not usable here): the corners of the
// stand-in map's view that the app reads (top-left and bottom-right).
package com.amap.api.maps.model;

public final class VisibleRegion {
    public final LatLng farLeft;
    public final LatLng nearRight;

    public VisibleRegion(LatLng farLeft, LatLng nearRight) {
        this.farLeft = farLeft;
        this.nearRight = nearRight;
    }
}
