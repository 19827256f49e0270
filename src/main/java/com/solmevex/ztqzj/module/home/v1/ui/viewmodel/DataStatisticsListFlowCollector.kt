/*
 * Emits the Success data of each upstream Result, cast to DataStatisticsListDownBean and left
 * unchanged, or null for an Error, so collectors see failures as null.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsListDownBean
import kotlinx.coroutines.flow.FlowCollector

class DataStatisticsListFlowCollector<T>(
    private val downstream: FlowCollector<DataStatisticsListDownBean?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = when (val response = value as Result<*>) {
            is Result.Success<*> -> {
                // Null data, or data of any other type, makes this cast throw.
                response.data as DataStatisticsListDownBean
            }
            is Result.Error -> null
        }
        downstream.emit(result)
    }
}
