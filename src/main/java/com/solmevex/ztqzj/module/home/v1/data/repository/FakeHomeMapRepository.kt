/*
 * Implements HomeMapRepository by passing requests to an injected MapDatasource. The hourly
 * forecast comes from the datasource's suspend call, either directly or inside a flow. Live data
 * and warnings come from getFakeLiveData and getFakeWarn, each wrapped in a single-value flow.
 * getHourForecastFlow, getLiveDataFlow and getWarnFlow each emit exactly one Result and then
 * complete.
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
import com.solmevex.ztqzj.module.home.v1.data.datasource.MapDatasource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.ResponseBody
import javax.inject.Inject

class FakeHomeMapRepository @Inject constructor(
    private val mapDatasource: MapDatasource
) : HomeMapRepository {
    /**
     * Returns the datasource's Result unchanged; anything the datasource throws reaches the caller
     * directly.
     */
    override suspend fun getHourForecast(bean: LatLngDataBean): Result<HourForecastDataBean> {
        return mapDatasource.getHourForecast(bean)
    }

    /**
     * A cold flow: nothing is fetched until collection starts, and each new collector triggers a
     * fresh getHourForecast call and receives one Result.
     */
    override fun getHourForecastFlow(bean: LatLngDataBean): Flow<Result<HourForecastDataBean>> = flow {
        val result = getHourForecast(bean)
        emit(result)
    }

    override fun getWeekForecast(bean: LatLngDataBean): Flow<Result<WeekForecastDataBean>> {
        TODO("Not yet implemented")
    }

    /**
     * flowOf evaluates getFakeLiveData() once, when this method is called rather than when the
     * flow is collected, and every collector gets that same value; the narrower Result.Success
     * type still satisfies the interface because Flow is covariant.
     */
    override fun getLiveDataFlow(): Flow<Result.Success<LiveDataBean>> = flowOf(mapDatasource.getFakeLiveData())

    override fun getDataStatisticsFlow(bean: DataStatisticsUpBean): Flow<Result<DataStatisticsDownBean>> {
        TODO("Not yet implemented")
    }

    override fun getDataStatisticsListFlow(bean: DataStatisticsUpBean): Flow<Result<DataStatisticsListDownBean>> {
        TODO("Not yet implemented")
    }

    override fun getMenuById(menuId: Int): Flow<Result<List<MenuBean>>> {
        TODO("Not yet implemented")
    }

    override fun getColorSpotList(
        ncType: String,
        element: String,
        regionCode: String
    ): Flow<Result<ColorSpotDataDownBean>> {
        TODO("Not yet implemented")
    }

    override suspend fun downloadFile(filePath: String, region: String): ResponseBody {
        TODO("Not yet implemented")
    }

    override fun getRegionFlow(): Flow<Result<List<CityBean>>> {
        TODO("Not yet implemented")
    }

    /**
     * Like getLiveDataFlow, the warning for region is computed eagerly at call time and replayed
     * to each collector, unlike getHourForecastFlow, which fetches on every collection.
     */
    override fun getWarnFlow(region: String): Flow<Result<WarnDownBean>> = flowOf(mapDatasource.getFakeWarn(region))

    override fun getNearStation(bean: LatLngDataBean): Flow<Result<NearStationBean>> {
        TODO("Not yet implemented")
    }

    override fun getForecastValue(bean: ForecastValueUpBean): Flow<Result<ForecastValueDownBean>> {
        TODO("Not yet implemented")
    }

    override fun getLegend(
        ncType: String,
        element: String,
        minGridValue: Double?,
        maxGridValue: Double?
    ): Flow<Result<String>> {
        TODO("Not yet implemented")
    }
}
