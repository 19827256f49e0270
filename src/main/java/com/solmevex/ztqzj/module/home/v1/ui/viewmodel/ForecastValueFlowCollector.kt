/*
 * Converts each upstream Result into a ForecastValueDownBean for downstream, or into null on
 * Error; format is called on the bean itself before it is emitted, and items that are not a Result
 * throw on the cast.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueDownBean
import kotlinx.coroutines.flow.FlowCollector

class ForecastValueFlowCollector<T>(
    private val downstream: FlowCollector<ForecastValueDownBean?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = when (val response = value as Result<*>) {
            is Result.Success<*> -> {
                val data = response.data as ForecastValueDownBean
                data.format()
                data
            }
            is Result.Error -> null
        }
        downstream.emit(result)
    }
}
