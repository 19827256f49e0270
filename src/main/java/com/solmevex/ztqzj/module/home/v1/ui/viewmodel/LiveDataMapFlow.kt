/*
 * Same mapping for live weather: each upstream Result becomes its LiveDataBean data, or null on
 * Error.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LiveDataBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 实时天气 map 流
 */
class LiveDataMapFlow<T>(private val upstream: Flow<T?>) : Flow<LiveDataBean?> {
    override suspend fun collect(collector: FlowCollector<LiveDataBean?>){
        upstream.collect(object : FlowCollector<T?>{
            override suspend fun emit(value: T?) {
                // The cast requires each upstream value to be a Result; a null or other type
                // throws during collection.
                collector.emit(
                    when(val result =value as Result<*>) {
                        is Result.Success -> result.data as LiveDataBean?
                        is Result.Error -> null
                    }
                )
            }
        })
    }
}
