// Stand-in for AMap search's GeocodeSearch (the real search needs AMap's servers, unreachable
// here): reverse geocoding answered from the place table (class path /places.tsv, see
// com.amap.api.services.core.PlaceTable): the nearest place gives the address. The async call
// answers on the main looper with code 1000; with no place known, code 1900 and a null result.
// Throws IllegalStateException when made before the privacy notice was shown and agreed.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private static final int SUCCESS = 1000;
    private static final int NO_PLACE = 1900;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        MapsInitializer.checkPrivacy("GeocodeSearch");
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Blocking form: the address of the nearest place, or null when no place is known. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        // AMap's own declares AMapException and asks AMap's servers; this one never throws
        // AMapException and reads only the local place table.
        LatLonPoint p = query.point();
        PlaceTable.Place place = PlaceTable.nearest(p.getLatitude(), p.getLongitude());
        return place == null ? null : new RegeocodeAddress(place);
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The lookup runs on the calling thread, unlike AMap's, which works off it; only the
        // listener callback is posted to the main looper.
        RegeocodeAddress address = getFromLocation(query);
        RegeocodeResult result = address == null ? null : new RegeocodeResult(query, address);
        int code = address == null ? NO_PLACE : SUCCESS;
        OnGeocodeSearchListener target = listener;
        handler.post(() -> {
            if (target != null) target.onRegeocodeSearched(result, code);
        });
    }
}
