/*
 * Receives AMap reverse-geocode results for one point and sends the resolved city, or null, into a
 * producer channel. On success it uploads the address in a separate coroutine and looks up a town
 * by the area code, falling back to a new bean. It then fills in a display name and coordinates
 * and stores the result as the current location city. Forward-geocode callbacks are ignored.
 */
package com.solmevex.ztqzj.model.datasource

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.model.bean.UpdateLocationBodyBean

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal class ZjCityDatasourceLocationListener internal constructor(
    private val producerScope: ProducerScope<CityBeanV2?>,
    private val point: LatLonPoint,
    private val datasource: ZjCityDatasource,
) : GeocodeSearch.OnGeocodeSearchListener {

    override fun onRegeocodeSearched(
        regeocodeResult: RegeocodeResult?,
        code: Int
    ) {
        val regeocodeAddress = regeocodeResult?.regeocodeAddress

        // Only code 1000 with a non-null address counts as success; any other outcome sends null.
        val cityBeanV2 = if (code == 1000 && regeocodeResult != null && regeocodeAddress != null) {

            val province = regeocodeAddress.province // 省
            val city = regeocodeAddress.city // 市
            val country = regeocodeAddress.country // 国家
            val township = regeocodeAddress.township // 乡镇
            val district = regeocodeAddress.district // 区或县或县级市
            val citycode = regeocodeAddress.cityCode // 城市编码
            val adcode = regeocodeAddress.adCode // 区域编码
            val road = regeocodeAddress.streetNumber.street // 街道
            val poiName = regeocodeAddress.formatAddress

            val bean = UpdateLocationBodyBean(
                point.latitude,
                point.longitude,
                adcode,
                citycode,
                city,
                district,
                road,
                "",
            )
            // The upload is launched in the producer's scope, so it is cancelled along with that
            // scope, and the city is sent without waiting for it.
            producerScope.launch {
                // 上传城市信息
                datasource.zjV2Api.uploadLocation(bean)
            }
            val name = province + city + district + country + township
            println(name)
            (datasource.getTownByCityCode2(adcode) ?: CityBeanV2(adcode, district))
            .apply {
                // Keeps the part of the formatted address after the last occurrence of the
                // township. For example, township "ABC" in "XABCRoad 5" leaves "Road 5". If the
                // township is absent, the city name is used.
                CUSTOMNAME = poiName.substringAfterLast(township, city)
                LOCATION = LatLng(point.latitude, point.longitude)
            }.also {
                // 记录好用户的当前位置
                datasource.setLocationCity(it)
            }
        } else {
            null
        }
        // trySend does not suspend, so if the channel is closed or full the result is dropped.
        producerScope.trySend(cityBeanV2)
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, code: Int) = Unit
}
