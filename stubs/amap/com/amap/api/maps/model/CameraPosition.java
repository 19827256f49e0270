// Stand-in for AMap's CameraPosition (the real SDK is not usable here): where the stand-in
// map looks (target) and how close (zoom).
package com.amap.api.maps.model;

/**
 * No tilt or bearing here, unlike AMap's.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
