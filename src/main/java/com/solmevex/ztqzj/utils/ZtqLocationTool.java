/*
 * Provides one lazily created instance for the auto-location setting, location requests and a
 * cached location city, yet no call changes state. isAutoLocation returns false, getLocationCity
 * returns null, and beginLocation invokes neither listener method.
 */
package com.solmevex.ztqzj.utils;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.solmevex.ztqzj.model.bean.CityBeanV2;

public class ZtqLocationTool {
    private static ZtqLocationTool instance;
    private long DBContentLength;
    private Context mContext;

    private ZtqLocationTool() {
    }

    public static ZtqLocationTool getInstance() {
        if (instance == null) {
            instance = new ZtqLocationTool();
        }
        return instance;
    }

    public void setAutoLocation(boolean isAutoLocation) {
    }

    public boolean isAutoLocation() {
        return false;
    }

    public void beginLocation(OnLocationListener locationListener) {
    }

    public CityBeanV2 getLocationCity() {
        return null;
    }

    public void setLocationCity(CityBeanV2 cityBean, LatLng location) {
    }

    public void removeLocationCityFromCache() {
    }

    /**
     * onComplete carries the resolved city with its AMap coordinate; onFail carries no details.
     */
    public interface OnLocationListener {
        void onComplete(CityBeanV2 cityBean, LatLng location);

        void onFail();
    }
}
