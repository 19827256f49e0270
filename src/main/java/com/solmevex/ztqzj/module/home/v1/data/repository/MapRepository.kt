/*
 * Wraps each MapDatasource call for the home map screen, mostly as a cold Flow that emits one
 * result produced on Dispatchers.IO. A caller collects a flow, the flow block calls the injected
 * datasource, and the single value is delivered back on the collector's own dispatcher. The only
 * shared state is the datasource, so calls can be made in any order and independently.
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
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

class MapRepository @Inject constructor(
    private val mapDatasource: MapDatasource
) : HomeMapRepository {

    /**
     * Suspends on the caller's dispatcher and returns the datasource result unchanged;
     * getHourForecastFlow reuses this method, so both paths hit the same datasource call.
     */
    override suspend fun getHourForecast(bean: LatLngDataBean) = mapDatasource.getHourForecast(bean)

    /**
     * Nothing is fetched until the flow is collected, and each new collection calls the datasource
     * again. flowOn moves only the upstream block to IO.
     */
    override fun getHourForecastFlow(bean: LatLngDataBean) = flow {
        emit(getHourForecast(bean))
    }.flowOn(Dispatchers.IO)

    override fun getWeekForecast(bean: LatLngDataBean) = flow {
        emit(mapDatasource.getWeekForecast(bean))
    }.flowOn(Dispatchers.IO)

    override fun getLiveDataFlow(): Flow<Result<LiveDataBean>> {
        TODO("Not yet implemented")
    }

    override fun getDataStatisticsFlow(bean: DataStatisticsUpBean): Flow<Result<DataStatisticsDownBean>> =
        flow {
            emit(mapDatasource.getDataStatistics(bean))
        }.flowOn(Dispatchers.IO)

    override fun getDataStatisticsListFlow(bean: DataStatisticsUpBean): Flow<Result<DataStatisticsListDownBean>> =
        flow {
            emit(mapDatasource.getDataStatisticsList(bean))
        }.flowOn(Dispatchers.IO)

    override fun getMenuById(menuId: Int): Flow<Result<List<MenuBean>>> = flow {
        emit(mapDatasource.getMenuById(menuId))
    }.flowOn(Dispatchers.IO)

    /**
     * The three strings are forwarded unchanged and in the same order to the datasource.
     */
    override fun getColorSpotList(
        ncType: String,
        element: String,
        regionCode: String
    ): Flow<Result<ColorSpotDataDownBean>> = flow {
        emit(mapDatasource.getColorSpotList(ncType, element, regionCode))
    }.flowOn(Dispatchers.IO)

    /**
     * Runs on the caller's dispatcher because it has no flowOn. It returns null for an
     * unsuccessful response, and may also return null when a successful response has no body. A
     * non-null ResponseBody is an OkHttp resource that the caller must read and close.
     */
    override suspend fun downloadFile(filePath: String, region: String): ResponseBody? {
        val result = mapDatasource.downloadFile(filePath, region)
        return if (result.isSuccessful) {
            return result.body()
        } else null
    }

    override fun getRegionFlow(): Flow<Result<List<CityBean>>> = flow {
        emit(mapDatasource.getRegion())
    }.flowOn(Dispatchers.IO)


    /**
     * The region string is passed through as-is; this layer does no validation.
     */
    override fun getWarnFlow(region: String): Flow<Result<WarnDownBean>> = flow {
        emit(mapDatasource.getWarn(region))
    }.flowOn(Dispatchers.IO)

    override fun getNearStation(bean: LatLngDataBean): Flow<Result<NearStationBean>> = flow {
        emit(mapDatasource.getNearStation(bean))
    }.flowOn(Dispatchers.IO)

    override fun getForecastValue(bean: ForecastValueUpBean): Flow<Result<ForecastValueDownBean>> =
        flow {
            emit(mapDatasource.getForecastValue(bean))
        }.flowOn(Dispatchers.IO)

    /**
     * A null min or max grid value is forwarded as null rather than defaulted here, so the
     * datasource decides how a missing bound is handled.
     */
    override fun getLegend(
        ncType: String,
        element: String,
        minGridValue: Double?,
        maxGridValue: Double?
    ): Flow<Result<String>> = flow {
        emit(mapDatasource.getLegend(ncType, element, minGridValue, maxGridValue))
    }.flowOn(Dispatchers.IO)
}
