// Stand-in for AMap location's AMapLocationClient (AMap's location SDK needs its servers,
// unreachable here): answers from Android's LocationManager (getLastKnownLocation of the GPS and
// network providers, the newer one; Robolectric's ShadowLocationManager can set them). Each
// startLocation() delivers one AMapLocation to the listener on the main looper: the fix with
// the nearest known place's address, or, with neither location permission granted or no fix, a
// failure at 0/0. stopLocation() drops a delivery not yet made; onDestroy() also drops the listener.
// Throws IllegalStateException when made before the privacy notice was shown and agreed.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.PlaceTable;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        MapsInitializer.checkPrivacy("AMapLocationClient");
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * The option is stored but never read, so mode, once-location and cache flags change nothing
     * here, while AMap's client locates by them.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Each call posts one delivery only, even with once-location off, whereas AMap's client keeps
     * reporting at the option's interval until stopped.
     */
    public void startLocation() {
        handler.post(() -> {
            AMapLocation location = locate();
            AMapLocationListener target = listener;
            if (target != null) target.onLocationChanged(location);
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return new AMapLocation();
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new AMapLocation();
        }
        Location best;
        try {
            best = newer(last(manager, LocationManager.GPS_PROVIDER), last(manager, LocationManager.NETWORK_PROVIDER));
        } catch (SecurityException e) {
            return new AMapLocation();
        }
        if (best == null) {
            return new AMapLocation();
        }
        return new AMapLocation(best, PlaceTable.nearest(best.getLatitude(), best.getLongitude()));
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Location last(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Location newer(Location a, Location b) {
        if (a == null) return b;
        if (b == null) return a;
        return b.getTime() > a.getTime() ? b : a;
    }
}
