/*
 * Turns each datasource query into a cold Flow that emits one Result. Each function wraps a single
 * datasource call in flow { emit(...) }, so the call runs only when the flow is collected, and
 * again on every new collection. flowOn runs that call on Dispatchers.IO while the collector keeps
 * its own context. Nothing is cached, and the injected datasource is the only shared state.
 */
package com.solmevex.ztqzj.module.home.v2.data.repository

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcCardDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileItemBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcServiceContentBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnActiveStatisticsDataBean
import com.solmevex.ztqzj.module.home.v2.data.datasource.JcDatasource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class JcRepository @Inject constructor(
    private val datasource: JcDatasource
) {
    /**
     * flowOn changes only the upstream context, so the datasource call runs off the collector's
     * dispatcher. Nothing here catches errors, so an exception from the call reaches the
     * collector.
     */
    fun queryWeatherSerContentFlow(): Flow<Result<List<JcServiceContentBean>>> = flow {
        emit(datasource.queryWeatherSerContent())
    }.flowOn(Dispatchers.IO)

    fun queryReportFileDataFlow(): Flow<Result<JcFileBean>> = flow {
        emit(datasource.queryReportFileData())
    }.flowOn(Dispatchers.IO)

    fun getJcMenuListFlow(): Flow<Result<List<JcMenuBean>>> = flow {
        emit(datasource.getJcMenuList())
    }.flowOn(Dispatchers.IO)

    /**
     * columnId is captured when this function is called, but the query runs only when the flow is
     * collected.
     */
    fun queryReportFileByTypeFlow(columnId: String): Flow<Result<List<JcFileItemBean>>> = flow {
        emit(datasource.queryReportFileByType(columnId))
    }.flowOn(Dispatchers.IO)

    /**
     * lon and lat are passed to the datasource unchanged and in this order, so swapping them here
     * would query the wrong location.
     */
    fun getActiveWarnStatFlow(lon: Double, lat: Double): Flow<Result<WarnActiveStatisticsDataBean>> = flow {
        emit(datasource.getActiveWarnStat(lon, lat))
    }.flowOn(Dispatchers.IO)

    fun getJcCardFlow(): Flow<Result<JcCardDataBean>> = flow {
        emit(datasource.getJcCard())
    }.flowOn(Dispatchers.IO)
}
