package com.solmevex.ztqzj.model.net.service

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastDataBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Weather by point (ZjV2Service.retrofitCommon, envelope ApiCommonResponse).
 */
interface ZjCommonApi {

    /**
     * 实况
     */
    @GET("api/weather/getRealTimeDataByLonLat")
    suspend fun getRealTimeDataByLonLat(@Query("lon") lon: Double, @Query("lat") lat: Double): Result<List<RealTimeDataBean>>

    /**
     * 24小时预报
     */
    @GET("api/weather/queryForecast24HourbyLonLat")
    suspend fun queryForecast24HourbyLonLat(@Query("lon") lon: Double, @Query("lat") lat: Double): Result<HourForecastDataBean>

    /**
     * 7天预报
     */
    @GET("api/weather/dayFcstExtByLonlatNew")
    suspend fun dayFcstExtByLonlatNew(@Query("lon") lon: Double, @Query("lat") lat: Double): Result<WeekForecastDataBean>
}
