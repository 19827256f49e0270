package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RainTipsFlow(private val flow: Flow<Result<RainTipsBean>>) : Flow<RainTipsBean?> {

    override suspend fun collect(collector: FlowCollector<RainTipsBean?>) {
        flow.collect { res ->
            val rainTipsBean = when (res) {
                is Result.Success -> res.data

                is Result.Error -> {
                    // Errors are emitted as null, not dropped, so the collector sees each failed
                    // request as a null value.
                    null
                }
            }
            collector.emit(rainTipsBean)
        }
    }

}
