/*
 * Forwards map requests to ZjV2Api one-to-one, each as a suspend call that returns the API's
 * Result as-is, with no caching or shared state.
 */
package com.solmevex.ztqzj.module.home.v2.data.datasource

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapLegendDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean

import javax.inject.Inject

class MapDatasource @Inject constructor(private val api: ZjV2Api) {
    /**
     * Both type-keyed calls here pass the string through without checking it.
     */
    suspend fun queryHourForeFbtByType(type: String): Result<List<MapFbtBean>> = api.queryHourForeFbtByType(type)
    suspend fun getFbtCardConf(type: String): Result<MapLegendDataBean> = api.getFbtCardConf(type)
    suspend fun getRainTipResult(lon: Double, lat: Double): Result<RainTipsBean> = api.getRainTipResult(lon, lat)
}
