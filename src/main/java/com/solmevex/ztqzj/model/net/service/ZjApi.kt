/*
 * Declares the v1 map endpoints as suspend functions that return Result. Paths have no leading
 * slash, so Retrofit resolves them under the base URL's path. POST methods send the bean as a Gson
 * JSON body, and GET methods send query parameters. Each reply is parsed as ApiResponse of the
 * Result's type argument.
 */
package com.solmevex.ztqzj.model.net.service

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotDataDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsListDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.HourForecastDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LatLngDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.MenuBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.NearStationBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WeekForecastDataBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * v1 map service (ZjService.retrofit, envelope ApiResponse).
 */
interface ZjApi {

    /**
     * One coordinate bean serves the hour forecast, week forecast and nearest station requests.
     */
    @POST("api/forecast/hour")
    suspend fun getHourForecast(@Body body: LatLngDataBean): Result<HourForecastDataBean>

    @POST("api/forecast/week")
    suspend fun getWeekForecast(@Body body: LatLngDataBean): Result<WeekForecastDataBean>

    /**
     * Statistics and statistics list take the same request bean and differ only in path and reply
     * type.
     */
    @POST("api/element/statistics")
    suspend fun getDataStatistics(@Body body: DataStatisticsUpBean): Result<DataStatisticsDownBean>

    @POST("api/element/statisticsList")
    suspend fun getDataStatisticsList(@Body body: DataStatisticsUpBean): Result<DataStatisticsListDownBean>

    /**
     * menuId is written as its decimal text, so 3 becomes menuId=3.
     */
    @GET("api/menu/getMenuById")
    suspend fun getMenuById(@Query("menuId") menuId: Int): Result<List<MenuBean>>

    @GET("api/colorSpot/list")
    suspend fun getColorSpotList(
        @Query("ncType") ncType: String,
        @Query("element") element: String,
        @Query("regionCode") regionCode: String
    ): Result<ColorSpotDataDownBean>

    /**
     * Takes no parameters; the reply data is parsed as a JSON array of CityBean.
     */
    @GET("api/region/list")
    suspend fun getRegion(): Result<List<CityBean>>

    /**
     * region cannot be null here, unlike the grid bounds of getLegend, which Retrofit leaves out
     * of the URL when they are null.
     */
    @GET("api/warn/list")
    suspend fun getWarn(@Query("region") region: String): Result<WarnDownBean>

    @POST("api/station/near")
    suspend fun getNearStation(@Body body: LatLngDataBean): Result<NearStationBean>

    @POST("api/forecast/value")
    suspend fun getForecastValue(@Body body: ForecastValueUpBean): Result<ForecastValueDownBean>

    /**
     * 图例：data 为图例 JSON 文本
     */
    @GET("api/legend")
    suspend fun getLegend(
        @Query("ncType") ncType: String,
        @Query("element") element: String,
        @Query("minGridValue") minGridValue: Double?,
        @Query("maxGridValue") maxGridValue: Double?
    ): Result<String>
}
