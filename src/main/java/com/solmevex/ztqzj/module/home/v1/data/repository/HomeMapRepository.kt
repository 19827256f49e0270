/*
 * Declares the data operations behind the home map: hourly and weekly forecasts, live data,
 * statistics, menus, colour-spot and legend data, file download, regions, warnings, nearest
 * station and forecast values. Most operations return Flow<Result<...>> so callers collect results
 * as streams. getHourForecast and downloadFile are one-shot suspend calls instead.
 * getColorSpotList and downloadFile default their region parameter to the same code string.
 */
package com.solmevex.ztqzj.module.home.v1.data.repository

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
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LiveDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.MenuBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.NearStationBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WeekForecastDataBean
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface HomeMapRepository {
    /**
     * One-shot form of getHourForecastFlow; FakeHomeMapRepository builds the flow version on top
     * of this call.
     */
    suspend fun getHourForecast(bean: LatLngDataBean): Result<HourForecastDataBean>
    fun getHourForecastFlow(bean: LatLngDataBean): Flow<Result<HourForecastDataBean>>
    fun getWeekForecast(bean: LatLngDataBean): Flow<Result<WeekForecastDataBean>>
    /**
     * The element type is Result rather than a success type, so implementations may emit failures;
     * narrowing it to Result.Success, as FakeHomeMapRepository does, is allowed because Flow is
     * covariant.
     */
    fun getLiveDataFlow(): Flow<Result<LiveDataBean>>
    fun getDataStatisticsFlow(bean: DataStatisticsUpBean): Flow<Result<DataStatisticsDownBean>>
    fun getDataStatisticsListFlow(bean: DataStatisticsUpBean): Flow<Result<DataStatisticsListDownBean>>

    fun getMenuById(menuId: Int): Flow<Result<List<MenuBean>>>
    /**
     * Callers that omit regionCode get the default, including when they call through an
     * implementing class, since overrides inherit default arguments.
     */
    fun getColorSpotList(
        ncType: String,
        element: String,
        regionCode: String = "330000"
    ): Flow<Result<ColorSpotDataDownBean>>

    /**
     * The nullable return lets implementations signal that there is no body; an override may
     * narrow it to non-null ResponseBody.
     */
    suspend fun downloadFile(filePath: String, region: String = "330000"): ResponseBody?
    fun getRegionFlow(): Flow<Result<List<CityBean>>>
    fun getWarnFlow(region: String): Flow<Result<WarnDownBean>>
    fun getNearStation(bean: LatLngDataBean): Flow<Result<NearStationBean>>
    fun getForecastValue(bean: ForecastValueUpBean): Flow<Result<ForecastValueDownBean>>
    /**
     * The grid bounds are nullable, so callers may request a legend without supplying either
     * bound; the result arrives as a plain String.
     */
    fun getLegend(
        ncType: String,
        element: String,
        minGridValue: Double?,
        maxGridValue: Double?
    ): Flow<Result<String>>
}
