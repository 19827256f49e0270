/*
 * Gathers the map screen's server calls. Each suspend function passes its arguments unchanged to
 * ZjApi and returns what the service returns, with no caching or mapping; downloadFile goes to
 * ZjDownloadApi instead. The two getFake functions are not suspending and make no network call;
 * they build fixed Result.Success values with code 200.
 */
package com.solmevex.ztqzj.module.home.v1.data.datasource

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.service.ZjApi
import com.solmevex.ztqzj.model.net.service.ZjDownloadApi
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LatLngDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LiveDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnStatisticsBean

/**
 * v1 map data: forwards to ZjApi / ZjDownloadApi; the getFake* calls answer locally (FakeHomeMapRepository).
 */
class MapDatasource(private val zjApi: ZjApi, private val zjDownloadApi: ZjDownloadApi) {

    suspend fun getHourForecast(bean: LatLngDataBean) = zjApi.getHourForecast(bean)

    suspend fun getWeekForecast(bean: LatLngDataBean) = zjApi.getWeekForecast(bean)

    suspend fun getDataStatistics(bean: DataStatisticsUpBean) = zjApi.getDataStatistics(bean)

    suspend fun getDataStatisticsList(bean: DataStatisticsUpBean) = zjApi.getDataStatisticsList(bean)

    suspend fun getMenuById(menuId: Int) = zjApi.getMenuById(menuId)

    suspend fun getColorSpotList(ncType: String, element: String, regionCode: String) =
        zjApi.getColorSpotList(ncType, element, regionCode)

    /**
     * Both arguments may be null and are passed on as they are.
     */
    suspend fun downloadFile(filePath: String?, region: String?) = zjDownloadApi.downloadFile(filePath, region)

    suspend fun getRegion() = zjApi.getRegion()

    suspend fun getWarn(region: String) = zjApi.getWarn(region)

    suspend fun getNearStation(bean: LatLngDataBean) = zjApi.getNearStation(bean)

    suspend fun getForecastValue(bean: ForecastValueUpBean) = zjApi.getForecastValue(bean)

    /**
     * Either grid bound may be null and is forwarded as is.
     */
    suspend fun getLegend(ncType: String, element: String, minGridValue: Double?, maxGridValue: Double?) =
        zjApi.getLegend(ncType, element, minGridValue, maxGridValue)

    /**
     * Builds a new but identical sample reading on every call, whatever the location.
     */
    fun getFakeLiveData() = Result.Success(200, LiveDataBean(0.0, 65.0, 22.5, 10000, "3级", "东北风", 45, "多云"))

    /**
     * The region string goes into the issuer, the headline and the last WarnBean field, so region
     * "A" gives the issuer "A气象台". One matching statistics row follows.
     */
    fun getFakeWarn(region: String): Result<WarnDownBean> = Result.Success(
        200,
        WarnDownBean(
            listOf(
                WarnBean(
                    "${region}气象台", "大风", "蓝色", "${region}气象台发布大风蓝色预警信号",
                    "预计未来24小时内有6级以上大风。", "注意防风。", "2024-01-01 08:00:00",
                    "dafeng_blue", null, null, region
                )
            ),
            listOf(WarnStatisticsBean("大风", 1, 0, 0, 0, 0))
        )
    )
}
