/*
 * Supplies region data for the app. A region tree is read from a bundled JSON asset into an
 * in-memory cache, and provinces, cities and towns are looked up by six-character code prefixes,
 * or towns found by name or pinyin. Location flows wait for a device location point, then run an
 * AMap reverse-geocode query, and a callback bridge serves Java callers. Stored user choices go
 * through blocking runBlocking wrappers over suspend helpers; removing from the main city list
 * saves under TAG_MAIN_CITY_LIST.
 */
package com.solmevex.ztqzj.model.datasource

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.google.gson.GsonBuilder
import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.utils.CommonUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

@Singleton
class ZjCityDatasource @Inject constructor(
    internal val zjV2Api: ZjV2Api
) {

    companion object {
        const val TAG_AUTO_LOCATION = "tag_auto_location"
        const val TAG_MAIN_CITY = "tag_main_city"
        const val TAG_MAIN_CITY_LIST = "tag_main_city_list"
        const val TAG_LOCATION_CITY = "tag_location_city"
        const val TAG_FAVORITE_CITY = "tag_favorite_city"
        const val TAG_FAMILY_CITY_LIST = "tag_family_city_list"

        val latLonType = GeocodeSearch.AMAP

        const val isMock = false
    }

    /**
     * Cache of root nodes shared by getCityList, which fills it only when empty, and init, which
     * replaces its contents.
     */
    private val cityList: MutableList<CityBeanV2> = ArrayList()

    /**
     * Returns a new list of copied roots, so callers that add to or remove from the result leave
     * the cache unchanged.
     */
    fun getCityList(): List<CityBeanV2> {
        if (cityList.isEmpty()) {
            cityList.addAll(getCityListFromAssets())
        }
        return ArrayList(
            cityList.map { it.copy() }
        )
    }

    fun init(): Flow<List<CityBeanV2>> {
        return flow {
            // Nothing is parsed until the flow is collected; flowOn moves only this parsing onto
            // the IO dispatcher.
            emit(getCityListFromAssets())
        }.flowOn(Dispatchers.IO).onEach {
            // onEach sits after flowOn, so it runs in the collector's context; clearing first
            // keeps repeated init calls from duplicating roots.
            cityList.clear()
            cityList.addAll(it)
        }
    }

    private fun getCityListFromAssets(): MutableList<CityBeanV2> {
        val rootList = mutableListOf<CityBeanV2>()
        val gson = GsonBuilder()
            .registerTypeAdapter(CityBeanV2::class.java, CityBeanDeserializer())
            .create()
        // The asset is parsed as one root object through the custom deserializer, so the returned
        // list always has exactly one element.
        val zjCityRootBean = gson.fromJson(
            CommonUtils.readTextFromAssets("zj_citylist.json"),
            CityBeanV2::class.java
        )

        rootList.add(zjCityRootBean)
        return rootList
    }

    /**
     * 定位当前地址的经纬度
     */
    fun getLocationPointFlow(): Flow<LatLng?> {
        // Failures in awaitLocationPoint are passed to onLocationPointError instead of ending the
        // collector with an exception.
        return callbackFlow {
            awaitLocationPoint()
        }.catch {
            onLocationPointError(it)
        }
    }

    /**
     * 根据经纬度返回地址信息
     */
    fun getLocationCityFlow(): Flow<CityBeanV2?> {
        return callbackFlow {
            // Suspends until the first location point arrives; a null point skips geocoding and
            // emits null.
            val locationPoint = getLocationPointFlow().first()
            if (locationPoint != null) {
                val point = LatLonPoint(locationPoint.latitude, locationPoint.longitude)
                val query = RegeocodeQuery(point, 200f, latLonType)
                val geocodeSearch = GeocodeSearch(getApplication())
                // The listener gets this producer scope so it can send the geocoded city from the
                // async callback.
                val listener = ZjCityDatasourceLocationListener(this, point, this@ZjCityDatasource)
                geocodeSearch.setOnGeocodeSearchListener(listener)
                geocodeSearch.getFromLocationAsyn(query)
            } else {
                trySend(null)
            }
            // Keeps the channel open for the async geocode result; a callbackFlow block that
            // returns without awaitClose fails with IllegalStateException.
            awaitClose()
        }.catch {
            LocationCityErrorHandler().handle(this, it)
        }
    }

    fun getLocationCityFlowForJava(callback: (city: CityBeanV2?) -> Unit) {
        // The scope is not tied to any caller lifecycle, and the empty catch means the callback
        // may never run when collection fails.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                getLocationCityFlow().collect(
                    LocationCityFlowCollector(callback)
                )
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * 根据经纬度返回地址信息
     */
    fun searchAddressByLatLng(latLng: LatLng): Flow<Pair<CityBeanV2, RegeocodeAddress>?> {
        return searchAddressByLatLngFlow(latLng)
    }

    /**
     * 主城市
     */
    fun setMainCity(city: CityBeanV2): Unit = runBlocking { setMainCityCoroutine(city) }

    fun getMainCity(): CityBeanV2? = runBlocking { getMainCityFirst() }

    /**
     * 设置当前定位缓存
     */
    fun setLocationCity(city: CityBeanV2): Unit = runBlocking { setLocationCityCoroutine(city) }

    fun getLocationCityFromCache(): CityBeanV2? {
        return runBlocking { readLocationCityFromCache() }
    }

    /**
     * 默认富阳地址
     */
    fun getDefaultCity(): CityBeanV2 {
        // Fixed fallback city built with its code, name, pinyin and coordinates.
        return CityBeanV2("330111", "富阳区", "FuYangQu", LatLng(30.05038, 119.95561))
    }

    /**
     * 关注城市
     */
    fun setFavoriteCity(city: CityBeanV2): Unit = runBlocking { setFavoriteCityCoroutine(city) }

    fun getFavoriteCity(): CityBeanV2? = runBlocking { FavoriteCityLoader.load<CityBeanV2>() }

    fun removeFavoriteCity(): Unit = runBlocking { removeFavoriteCityTask() }

    /**
     * 主城市列表
     */
    fun addMainCityList(city: CityBeanV2, addFirst: Boolean = false): Unit =
        runBlocking { addMainCityListCoroutine(addFirst, city) }

    /**
     * Reads the stored list, drops every entry with the same ID, and saves the whole list back.
     */
    fun removeMainCityList(city: CityBeanV2): Unit = runBlocking {
        val cityList = getMainCityList()
        cityList.removeIf {
            it.ID == city.ID
        }
        SettingUtils.save(TAG_MAIN_CITY_LIST, cityList)
    }

    fun getMainCityList(): MutableList<CityBeanV2> = runBlocking { MainCityListLoader().load() }

    fun containsMainCityList(city: CityBeanV2): Boolean {
        // Matches on ID only, so a copy with other fields changed still counts as contained.
        return getMainCityList().any { it.ID == city.ID }
    }

    fun getFamilyCityList(): List<CityBeanV2> = runBlocking { FamilyCityListLoader().load() }

    fun saveFamilyCityList(cityList: List<CityBeanV2>): Unit =
        runBlocking { saveFamilyCityListCoroutine(cityList) }

    fun setAutoLocation(value: Boolean): Unit = runBlocking { setAutoLocationCoroutine(value) }

    fun isAutoLocation(): Boolean = runBlocking { isAutoLocationTask() }

    /**
     * 根据城市编码查找省级区域
     */
    fun getProvinceByCityCode(cityCode: String): CityBeanV2? {
        // Codes that are not six characters return null. For "330111", the prefix "33" selects the
        // first root whose ID starts with it.
        if (cityCode.length == 6) {
            val firstItem = cityCode.substring(0..1)
            return getCityList().find {
                it.ID.startsWith(firstItem)
            }
        }
        return null
    }

    /**
     * 根据城市编码查找市级区域
     */
    fun getCityByCityCode(cityCode: String): CityBeanV2? {
        if (cityCode.length == 6) {
            // For "330111", the prefix "3301" is matched against second-level nodes across all
            // roots.
            val firstItem = cityCode.substring(0..3)
            return getCityList().flatMap {
                it.CHILDREN ?: ArrayList()
            }.find {
                it.ID.startsWith(firstItem)
            }
        }
        return null
    }

    /**
     * 根据城市编码查找区级区域
     */
    fun getTownByCityCode2(cityCode: String): CityBeanV2? {
        if (cityCode.length == 6) {
            // The code must equal a third-level ID exactly; if IDs repeat, associateBy keeps the
            // last one.
            val provinceCode = cityCode.substring(0..1)
            val cityItem = getCityList().find {
                it.ID.startsWith(provinceCode)
            }
            return cityItem?.CHILDREN?.flatMap {
                it.CHILDREN ?: ArrayList()
            }?.associateBy {
                it.ID
            }?.run {
                get(cityCode)
            }
        }
        return null
    }

    fun getProvinceList(): List<CityBeanV2> {
        return getCityList()
    }

    fun getCityListByProvinceCode(provinceCode: String): List<CityBeanV2> {
        // Expects a six-character code; any other length yields an empty list.
        return getProvinceByCityCode(provinceCode)?.CHILDREN ?: ArrayList()
    }

    fun getTownListByCityCode(cityCode: String): List<CityBeanV2> {
        return getCityByCityCode(cityCode)?.CHILDREN ?: ArrayList()
    }

    /**
     * 按名称、拼音或拼音首字母搜索区级城市
     */
    fun searchTownCity(keyword: String): List<CityBeanV2> {
        // An empty keyword matches every town, because contains("") is true.
        val word = keyword.lowercase()
        return getCityList().flatMap {
            it.CHILDREN ?: ArrayList()
        }.flatMap {
            it.CHILDREN ?: ArrayList()
        }.filter {
            // Initials are taken from the uppercase letters of PINGYIN, so "FuYangQu" gives "FYQ",
            // and "fyq" or "yang" both match that town.
            val pingyin = it.PINGYIN.filter { char ->
                char.isUpperCase()
            }
            // NAME is compared with the lowercased keyword, which leaves Chinese names unaffected.
            it.NAME.contains(word) || it.PINGYIN.lowercase().contains(word) || pingyin.lowercase().contains(word)
        }
    }

}
