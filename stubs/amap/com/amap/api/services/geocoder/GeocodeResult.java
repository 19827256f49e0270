// Stand-in for AMap search's GeocodeResult (the real search needs AMap's servers): only named by
// the app's listeners, which ignore forward geocoding; the stand-in never makes one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
