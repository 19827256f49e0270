/*
 * Turns a coordinate into a cold flow of a CityBeanV2 and its raw reverse-geocoded address. Each
 * collection builds a query from the point with a 200 metre radius and the AMAP coordinate type.
 * It then registers a listener, starts the asynchronous search and suspends until it is cancelled.
 * The listener sends one result, or null on failure.
 */
package com.solmevex.ztqzj.model.datasource

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.solmevex.ztqcorelib.core.utils.application
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

internal fun ZjCityDatasource.searchAddressByLatLngFlow(
    latLng: LatLng
) = callbackFlow<Pair<CityBeanV2, RegeocodeAddress>?> {
    val geoPoint = LatLonPoint(latLng.latitude, latLng.longitude)
    val query = RegeocodeQuery(
        geoPoint,
        200f,// 逆地址编码查询的地理坐标点周边范围，单位：米
        GeocodeSearch.AMAP
    )
    val geocoderSearch = GeocodeSearch(application)
    geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
        override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
            // Only status 1000 with a non-null result counts as success. Any other status, or a
            // missing regeocodeAddress, sends null.
            val pair = if (code == 1000 && result != null) {
                // The adCode goes to getTownByCityCode2 first. If that returns null, a fresh
                // CityBeanV2 is built from the adCode and the district name.
                result.regeocodeAddress?.let { regeocodeAddress ->
                    val province = regeocodeAddress.province
                    val city = regeocodeAddress.city
                    val country = regeocodeAddress.country
                    val township = regeocodeAddress.township
                    val district = regeocodeAddress.district
                    val cityCode = regeocodeAddress.adCode
                    (getTownByCityCode2(cityCode) ?: CityBeanV2(cityCode, district)) to regeocodeAddress
                }
            } else null
            // trySend never suspends inside the callback. A failed send is returned rather than
            // thrown, so the result is lost if the channel has already closed.
            trySend(pair)
        }

        // No forward geocoding is started here, so this callback does nothing.
        override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {

        }
    })

    geocoderSearch.getFromLocationAsyn(query)

    // Keeps the producer open so the late callback can still send. The flow ends only when the
    // collector cancels.
    awaitClose {
    }
}.catch {
    // 搜索出错时发送空结果
    emit(null)
}
