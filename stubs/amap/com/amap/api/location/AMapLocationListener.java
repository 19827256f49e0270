// Stand-in for AMap location's AMapLocationListener (AMap's location SDK needs its servers,
// unreachable here): receives the stand-in client's answer.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
