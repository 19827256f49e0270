/*
 * Collector adapter that forwards each upstream Result downstream as its NearStationBean data, or
 * null on Error.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.NearStationBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 最近站点 collector
 */
class NearStationMapCollector<T>(private val collector: FlowCollector<NearStationBean?>) :
    FlowCollector<T?> {
    /**
     * Each value must be a Result; anything else, including null, fails the cast.
     */
    override suspend fun emit(value: T?) {
        collector.emit(
            when(val result =value as Result<*>) {
                is Result.Success -> result.data as NearStationBean?
                is Result.Error -> null
            }
        )
    }
}
