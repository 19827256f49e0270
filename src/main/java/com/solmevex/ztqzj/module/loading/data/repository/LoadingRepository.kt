/*
 * Turns the single device-initialisation call into a cold Flow that emits exactly one Result, with
 * the network call moved to the IO dispatcher.
 */
package com.solmevex.ztqzj.module.loading.data.repository

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.loading.data.bean.AppDeviceBean
import com.solmevex.ztqzj.module.loading.data.datasource.LoadingDatasource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 启动页仓库
 */
class LoadingRepository @Inject constructor(private val datasource: LoadingDatasource) {

    fun initAppDeviceFlow(body: AppDeviceBean) : Flow<Result<Boolean>> {
        // Nothing is sent until the flow is collected, and each collection makes a fresh request;
        // flowOn moves only this upstream block, so the collector keeps its own context.
        return flow {
            emit(datasource.initAppDevice(body))
        }.flowOn(Dispatchers.IO)
    }
}
