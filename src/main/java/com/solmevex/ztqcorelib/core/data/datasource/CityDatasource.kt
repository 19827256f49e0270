/*
 * Resolves and formats the user's city from a local database, the device location and the saved
 * main city. getLocationCity turns one location fix into a reverse-geocode request, then maps the
 * returned province, city and district fields to a PackLocalCity record. setMainCity and
 * getMainCity store the chosen city as JSON in DataStore under TAG_MAIN_CITY and read it back.
 * getCityNameFormat builds a dotted display name from that record and its parent records. The
 * remaining methods pass straight through to SqliteTool.
 */
package com.solmevex.ztqcorelib.core.data.datasource

import android.text.TextUtils
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.data.bean.PackLocalCity
import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqcorelib.core.utils.SqliteTool
import com.solmevex.ztqcorelib.core.utils.application
import com.solmevex.ztqcorelib.core.utils.dataStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class CityDatasource @Inject constructor() {

    companion object {
        /**
         * DataStore key holding the main city as a JSON string; setMainCity and getMainCity must
         * use the same key.
         */
        const val TAG_MAIN_CITY = "tag_main_city"
    }

    /**
     * Returns a cold flow that emits null when there is no usable fix, no geocode match or a
     * thrown exception. The client is configured for a single fix with caching off.
     */
    fun getLocationCity() = callbackFlow {
        val context = application
        val locationClient = AMapLocationClient(context)

// 设置定位参数
        val option = AMapLocationClientOption()
// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
// 设置单次定位
        option!!.setOnceLocation(true)
// 设置是否开启缓存
        option!!.setLocationCacheEnable(false)

// 设置定位监听
        locationClient.setLocationListener { location->
            if (location!!.getLatitude() < 1 && location!!.getLongitude() < 1) {
                // A fix with both coordinates below 1 counts as no position, so null is sent and
                // no geocode is run.
                trySend(null)
                return@setLocationListener
            }
            // The reverse-geocode result arrives on a second callback nested inside the location
            // callback, so the send happens only after both callbacks return.
            val latLonPoint = LatLonPoint(location!!.getLatitude(), location!!.getLongitude())
            val query = RegeocodeQuery(latLonPoint, 200f, "autonavi")
            val geocoderSearch = GeocodeSearch(option!!.application)
            geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, resultCode: Int) {
                    var city: PackLocalCity? = null
                    // Any other result code, a null result or a null address leaves city null, and
                    // null is still sent.
                    if (resultCode == 1000 && regeocodeResult != null) {
                        val rca = regeocodeResult.regeocodeAddress
                        if (rca != null) {
                            val province = rca.province
                            val city_name = rca.city
                            val country = rca.country
                            val township = rca.township
                            // Addresses in Fujian are looked up in a separate table. When the
                            // district field contains 平潭, that district name replaces the city
                            // name as the first argument.
                            if (province.contains("福建")) {
                                city = SqliteTool.instance.getFjCity(if (country.contains("平潭")) country else city_name, country, township)
                            } else {
                                city = SqliteTool.instance.getAllCity(province, city_name, country)
                            }
                        }
                    }
                    // The record gets the device fix coordinates, not the database values, so a
                    // caller sees where the device actually is.
                    if (city != null) {
                        city!!.latitude = location!!.getLatitude()
                        city!!.longitude = location!!.getLongitude()
                    }
                    trySend(city)
                }

                override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) { }
            })
            geocoderSearch.getFromLocationAsyn(query)
        }

// 设置定位参数
        locationClient.setLocationOption(option)
// 启动定位
        locationClient.startLocation()

        // Runs when the collector cancels or completes. It stops and destroys the client so the
        // listener stops sending.
        awaitClose {
            locationClient.stopLocation()
            locationClient.onDestroy()
        }
    }.catch { emit(null) }

    fun setMainCity(city: PackLocalCity) {
        // Blocks the calling thread until the save returns, so a getMainCity call made right after
        // it sees the new value.
        runBlocking { SettingUtils.save(TAG_MAIN_CITY, city) }
    }

    /**
     * Blocks the caller and takes only the first DataStore snapshot. A missing key or a failed
     * read or parse gives null.
     */
    fun getMainCity() = runBlocking {
        val key: Preferences.Key<String> = stringPreferencesKey(TAG_MAIN_CITY)
        application.dataStore.data.map<Preferences, PackLocalCity?> {
            val mainCityObjStr = it[key]
            Gson().fromJson(mainCityObjStr, PackLocalCity::class.java)
        }.catch {
            it.printStackTrace()
            emit(null)
        }.first()
    }

    /**
     * Built-in fallback record with fixed ids, names and coordinates, for callers that have no
     * city.
     */
    fun getDefaultCity(): PackLocalCity {
        return PackLocalCity(
            "71921",
            "省会福州",
            null,
            "ShengHuiFuZhou",
            "1069",
            "SHFZ",
            "1",
            "福州",
            true,
            119.293081,
            26.073523,
            26.073523,
            119.293081)
    }

    /**
     * Returns "" for a null city. With province P, city C and name X: if X contains both P and C,
     * the result is X. If X contains only C, it is P.X. If C contains P, it is P.X. Otherwise it
     * is P.C.X.
     */
    fun getCityNameFormat(mainCity: PackLocalCity?): String {
        var name: String? = ""
        if (mainCity != null) {
            var city: String = ""
            var cityName = ""
            var provence: String = ""
            // A Fujian city walks two parent levels (district, then city, then province). Any
            // other city reads the city name from its own CITY field and the province from its
            // parent.
            if (mainCity!!.isFjCity) {
                cityName = mainCity!!.NAME
                val city_lv2 = SqliteTool.instance.getLv2CityById(mainCity!!.PARENT_ID)
                if (city_lv2 == null) {
                    city = ""
                    provence = ""
                } else {
                    city = city_lv2!!.NAME
                    val city_lv1 = SqliteTool.instance.getLv1CityById(city_lv2!!.PARENT_ID)
                    if (city_lv1 != null) {
                        provence = city_lv1!!.NAME
                    }
                }
            } else {
                cityName = mainCity!!.NAME
                city = mainCity!!.CITY
                val city_ = SqliteTool.instance.getProvinceById(mainCity!!.PARENT_ID)
                if (city_ != null) {
                    provence = city_!!.NAME
                }
            }
            name = cityName

            // If either the province or the city name is empty, the bare name is returned with no
            // prefix.
            if (!TextUtils.isEmpty(provence)) {
                if (!TextUtils.isEmpty(city)) {
                    if (cityName!!.contains(provence) && cityName!!.contains(city)) {
                        name = cityName
                    } else if (cityName!!.contains(city)) {
                        name = provence + "." + cityName
                    } else if (city!!.contains(provence)) {
                        name = provence + "." + cityName
                    } else {
                        name = provence + "." + city + "." + cityName
                    }
                }
            }
        }
        return name ?: ""
    }

    /**
     * These three accessors query one level of the city tree each, with no caching or checks of
     * their own.
     */
    fun getLv1CityById(cityId: String?): PackLocalCity? {
        return SqliteTool.instance.getLv1CityById(cityId)
    }
    fun getLv2CityById(cityId: String?): PackLocalCity? {
        return SqliteTool.instance.getLv2CityById(cityId)
    }
    fun getLv3CityById(cityId: String?): PackLocalCity? {
        return SqliteTool.instance.getLv3CityById(cityId)
    }

    /**
     * Runs the blocking geocode call on the IO dispatcher and emits one raw result. Exceptions are
     * not caught here and reach the collector.
     */
    fun searchAddressByPoint(point: LatLng) = flow {
        val latLonPoint = LatLonPoint(point.latitude, point.longitude)
        val query = RegeocodeQuery(latLonPoint, 200f, "autonavi")
        val geocoderSearch = GeocodeSearch(application)
        val result = geocoderSearch.getFromLocation(query)
        emit(result)
    }.flowOn(Dispatchers.IO)


    /**
     * Top-level list. The level-2 and level-3 lists that follow are filtered by the parent id
     * passed in.
     */
    fun getLv1CityList(): List<PackLocalCity?>? {
        return SqliteTool.instance.getLv1CityList()
    }

    fun getLv2CityList(parentId: String?): List<PackLocalCity?>? {
        return SqliteTool.instance.getLv2CityList(parentId)
    }

    fun getLv3CityList(parentId: String?): List<PackLocalCity?>? {
        return SqliteTool.instance.getLv3CityList(parentId)
    }
}
