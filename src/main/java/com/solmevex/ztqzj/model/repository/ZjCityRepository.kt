/*
 * Forwards every call to the injected ZjCityDatasource without adding logic, so the city state it
 * exposes (the home-page city, the timed-share favorite city, the home city list, the family city
 * list and the auto-location flag) lives in the datasource and is shared by every holder of it.
 * Flows are passed through unchanged and start only when the caller collects them.
 * getTownByCityCode is the one method whose datasource target has a different name,
 * getTownByCityCode2.
 */
package com.solmevex.ztqzj.model.repository

import com.amap.api.maps.model.LatLng
import com.amap.api.services.geocoder.RegeocodeAddress
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.model.datasource.ZjCityDatasource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 数据仓库
 */
class ZjCityRepository @Inject constructor(private val datasource: ZjCityDatasource) {

    /**
     * 初始化数据
     */
    fun init(): Flow<List<CityBeanV2>> = datasource.init()

    /**
     * Emits the located coordinate as the datasource produces it; null values reach the collector
     * as they are.
     */
    fun getLocationPointFlow(): Flow<LatLng?> = datasource.getLocationPointFlow()

    /**
     * Flow of the city resolved for the current location, which may be null.
     */
    fun getLocationCityFlow(): Flow<CityBeanV2?> = datasource.getLocationCityFlow()

    /**
     * Synchronous read of the last stored location city, with no fresh locating; null when the
     * datasource has none.
     */
    fun getLocationCityFromCache(): CityBeanV2? = datasource.getLocationCityFromCache()

    /**
     * 设置首页显示城市
     */
    fun setMainCity(city: CityBeanV2) = datasource.setMainCity(city)

    /**
     * 获取首页显示城市
     */
    fun getMainCity(): CityBeanV2? = datasource.getMainCity()

    /**
     * 获取默认城市
     */
    fun getDefaultCity(): CityBeanV2? = datasource.getDefaultCity()

    /**
     * 定时分享城市设置
     */
    fun setFavoriteCity(city: CityBeanV2) = datasource.setFavoriteCity(city)

    /**
     * 获取当前定时分享城市
     */
    fun getFavoriteCity(): CityBeanV2? = datasource.getFavoriteCity()

    /**
     * 移除定时分享城市
     */
    fun removeFavoriteCity() = datasource.removeFavoriteCity()

    /**
     * 添加主页城市列表
     */
    fun addMainCityList(city: CityBeanV2, addFirst: Boolean = false) = datasource.addMainCityList(city, addFirst)

    /**
     * 移除主页城市列表
     */
    fun removeMainCityList(city: CityBeanV2) = datasource.removeMainCityList(city)

    /**
     * 获取首页城市列表
     */
    fun getMainCityList(): List<CityBeanV2> = datasource.getMainCityList()

    /**
     * 当前选择列表中是否包含此城市
     */
    fun containsMainCityList(city: CityBeanV2): Boolean = datasource.containsMainCityList(city)

    /**
     * 获取家人城市列表信息
     */
    fun getFamilyCityList(): List<CityBeanV2> = datasource.getFamilyCityList()

    /**
     * 保存家人城市列表信息
     */
    fun saveFamilyCityList(cityList: List<CityBeanV2>) = datasource.saveFamilyCityList(cityList)

    /**
     * 根据CityCode获取省份信息
     */
    fun getProvinceByCityCode(cityCode: String): CityBeanV2? = datasource.getProvinceByCityCode(cityCode)

    /**
     * 根据cityCode 获取城市对象
     */
    fun getCityByCityCode(cityCode: String): CityBeanV2? = datasource.getCityByCityCode(cityCode)

    /**
     * 根据cityCode 获取区县对象
     */
    fun getTownByCityCode(cityCode: String): CityBeanV2? = datasource.getTownByCityCode2(cityCode)

    /**
     * Reverse geocodes the coordinate through the datasource, emitting the matched city paired
     * with the AMap address, or null when none is produced.
     */
    fun searchAddressByLatLng(latLng: LatLng): Flow<Pair<CityBeanV2, RegeocodeAddress>?> =
        datasource.searchAddressByLatLng(latLng)

    /**
     * Stores the auto-location switch in the datasource; isAutoLocation reads the same value back.
     */
    fun setAutoLocation(value: Boolean) {
        datasource.setAutoLocation(value)
    }

    /**
     * Reports the switch last stored with setAutoLocation, as held by the datasource.
     */
    fun isAutoLocation(): Boolean = datasource.isAutoLocation()

}
