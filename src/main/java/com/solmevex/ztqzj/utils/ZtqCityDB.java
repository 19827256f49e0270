/*
 * Provides one lazily created instance with city lookups and main, favorite and family city
 * storage over CityBeanV2, but keeps no data behind them. Every list and city getter returns null,
 * and containsMainCityList returns false. Every save, add, set and remove method returns without
 * effect, so callers must handle null results, and nothing written is ever read back.
 */
package com.solmevex.ztqzj.utils;

import android.content.Context;

import com.solmevex.ztqzj.model.bean.CityBeanV2;

import java.util.List;

public class ZtqCityDB {
    private static ZtqCityDB instance;
    private long DBContentLength;
    private Context mContext;

    private ZtqCityDB() {
    }

    /**
     * The first call creates the instance, and later calls return the same one.
     */
    public static ZtqCityDB getInstance() {
        if (instance == null) {
            instance = new ZtqCityDB();
        }
        return instance;
    }

    public void saveFamilyCityList(List<CityBeanV2> list) {
    }

    public List<CityBeanV2> getLv1CityList() {
        return null;
    }

    public List<CityBeanV2> getFamilyCityList() {
        return null;
    }

    public List<CityBeanV2> getMainCityList() {
        return null;
    }

    public void addMainCityList(CityBeanV2 bean, boolean isLocation) {
    }

    public boolean containsMainCityList(CityBeanV2 bean) {
        return false;
    }

    public void removeMainCityList(CityBeanV2 bean) {
    }

    public CityBeanV2 getMainCity() {
        return null;
    }

    public void setMainCity(CityBeanV2 bean) {
    }

    public List<CityBeanV2> getLv2CityListById(String lv1_id) {
        return null;
    }

    public void setFavoriteCity(CityBeanV2 city) {
    }

    public CityBeanV2 getFavoriteCity() {
        return null;
    }

    public void removeFavoriteCity() {
    }

    public CityBeanV2 getLv2CityInfoById(String lv2CityId) {
        return null;
    }

    public List<CityBeanV2> searchCityLv3(String searchKey) {
        return null;
    }

    public List<CityBeanV2> getLv3CityListByParentId(String parentId) {
        return null;
    }

}
