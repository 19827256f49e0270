/*
 * Presents a flow of Result<NearStationBean> as a flow of nullable NearStationBean by passing each
 * upstream element to a NearStationMapCollector that wraps the downstream collector.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.NearStationBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NearStationMapFlow(private val upstream: Flow<Result<NearStationBean>>)
    : Flow<NearStationBean?> {
    /**
     * The flow is cold, so every call to collect starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<NearStationBean?>) =
        upstream.collect {
            NearStationMapCollector<Result<NearStationBean>>(collector).emit(it)
        }
}
