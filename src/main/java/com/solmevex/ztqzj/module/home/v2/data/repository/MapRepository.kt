/*
 * Turns three map queries on MapDatasource into cold flows that, once collected, make one
 * datasource call and emit its Result a single time before completing; collecting again repeats
 * the call.
 */
package com.solmevex.ztqzj.module.home.v2.data.repository

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapLegendDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import com.solmevex.ztqzj.module.home.v2.data.datasource.MapDatasource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MapRepository @Inject constructor(private val datasource: MapDatasource) {

    /**
     * flowOn moves only the upstream datasource call to the IO dispatcher, so collectors receive
     * the Result in their own context.
     */
    fun queryHourForeFbtByTypeFlow(type: String) = flow<Result<List<MapFbtBean>>> {
        emit(datasource.queryHourForeFbtByType(type))
    }.flowOn(Dispatchers.IO)

    fun getFbtCardConf(type: String) = flow<Result<MapLegendDataBean>> {
        emit(datasource.getFbtCardConf(type))
    }.flowOn(Dispatchers.IO)

    fun getRainTipResult(lon: Double, lat: Double) = flow<Result<RainTipsBean>> {
        emit(datasource.getRainTipResult(lon, lat))
    }.flowOn(Dispatchers.IO)
}
