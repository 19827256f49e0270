// Stand-in for AMap search's RegeocodeQuery (the real search needs AMap's servers, unreachable
// here): the point to reverse geocode. Radius and coordinate type are kept but do not matter to
// the stand-in, which always answers with the nearest known place.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    LatLonPoint point() {
        return point;
    }
}
