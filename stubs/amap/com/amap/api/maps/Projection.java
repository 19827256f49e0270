// Stand-in for AMap's Projection (the real SDK is not usable here): converts between lat/lng and
// the stand-in map view's pixels, linearly (plate carree): the camera target is the view centre
// and one 256dp world width spans 360 degrees at zoom 0, halving per zoom level.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
    private final double centerLat;
    private final double centerLon;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.centerLat = camera.target.latitude;
        this.centerLon = camera.target.longitude;
        this.degreesPerPixel = degreesPerPixel(camera.zoom, density);
        this.width = width;
        this.height = height;
    }

    static double degreesPerPixel(float zoom, float density) {
        return 360.0 / (256.0 * density * Math.pow(2.0, zoom));
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = width / 2.0 + (latLng.longitude - centerLon) / degreesPerPixel;
        double y = height / 2.0 - (latLng.latitude - centerLat) / degreesPerPixel;
        return new Point(clamp(x), clamp(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double lon = centerLon + (point.x - width / 2.0) * degreesPerPixel;
        double lat = centerLat - (point.y - height / 2.0) * degreesPerPixel;
        return new LatLng(lat, lon);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, 0)),
                fromScreenLocation(new Point(width, height)));
    }

    private static int clamp(double v) {
        return (int) Math.max(Integer.MIN_VALUE / 2, Math.min(Integer.MAX_VALUE / 2, Math.round(v)));
    }
}
