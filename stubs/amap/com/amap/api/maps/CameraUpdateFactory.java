// Stand-in for AMap's CameraUpdateFactory (the real SDK is not usable here): the camera moves the
// app makes: centre on a point (keeping the zoom) or fit a box with padding.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h, d) -> new CameraPosition(latLng, current.zoom));
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return newLatLng(latLng);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h, d) -> {
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            float zoom = current.zoom;
            int usableW = w - 2 * padding;
            int usableH = h - 2 * padding;
            if (usableW > 0 && usableH > 0) {
                // The box is fitted in plain degrees, so the chosen zoom can differ from AMap's
                // Mercator fit, most at high latitudes.
                double need = Math.max((ne.longitude - sw.longitude) / usableW,
                        (ne.latitude - sw.latitude) / usableH);
                if (need > 0) {
                    double z = Math.log(360.0 / (256.0 * d * need)) / Math.log(2);
                    zoom = (float) Math.max(3, Math.min(20, z));
                }
            }
            return new CameraPosition(center, zoom);
        });
    }
}
