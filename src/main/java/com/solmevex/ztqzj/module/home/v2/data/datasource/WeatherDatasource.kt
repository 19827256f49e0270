/*
 * Groups weather suspend calls over four injected API services. Each method routes to exactly one
 * service without transforming anything, so its return type is whatever that service declares.
 * Real-time, 24-hour and daily forecasts use ZjCommonApi. The seven-day forecast uses ZjqxfwApi,
 * the meteorological index uses ZjEncryptApi, and everything else uses ZjV2Api.
 */
package com.solmevex.ztqzj.module.home.v2.data.datasource

import com.solmevex.ztqzj.model.net.service.ZjCommonApi
import com.solmevex.ztqzj.model.net.service.ZjEncryptApi
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.model.net.service.ZjqxfwApi

import javax.inject.Inject

class WeatherDatasource @Inject constructor(
    private val apiCommon: ZjCommonApi,
    private val apiV2Api: ZjV2Api,
    private val apiZjQxfw: ZjqxfwApi,
    private val apiZjEncrypt: ZjEncryptApi
) {

    suspend fun getRealTimeDataByLonLat(lon : Double, lat : Double) = apiCommon.getRealTimeDataByLonLat(lon, lat)


    suspend fun queryForecast24HourbyLonLat(lon : Double, lat : Double) = apiCommon.queryForecast24HourbyLonLat(lon, lat)


    suspend fun dayFcstExtByLonlatNew(lon : Double, lat : Double) = apiCommon.dayFcstExtByLonlatNew(lon, lat)


    suspend fun queryLastestLivingIndexData(lon : Double, lat : Double) = apiV2Api.queryLastestLivingIndexData(lat, lon)

    suspend fun day7forecast(areaCode : String) = apiZjQxfw.day7forecast(areaCode)


    suspend fun queryHourForeWeatherData(lon : Double, lat : Double) = apiV2Api.queryHourForeWeatherData(lon, lat)
    /**
     * method is forwarded as given, and this class does not check its value.
     */
    suspend fun getMeteIndexByLonLat(lon : Double, lat : Double, method : String) = apiZjEncrypt.getMeteIndexByLonLat(lon, lat, method)

    suspend fun queryAdsList() = apiV2Api.queryAdsList()
    suspend fun getActiveWarn(lon : Double, lat : Double,areaCode:String) = apiV2Api.getActiveWarn(lon, lat,areaCode)
    /**
     * Paging arguments go straight to the service, with the page size first and the current page
     * second.
     */
    suspend fun getPopularSciencePageList(pageSize : Int, currentPage : Int) = apiV2Api.getPopularSciencePageList(pageSize, currentPage)


}
