// Stand-in for AMap's Poi (the real SDK is not usable here): the app's POI click listener reads
// its coordinate. The stand-in map has no base map, so it never reports a POI click itself.
package com.amap.api.maps.model;

public class Poi {
    private final LatLng coordinate;

    public Poi(LatLng coordinate) {
        this.coordinate = coordinate;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
