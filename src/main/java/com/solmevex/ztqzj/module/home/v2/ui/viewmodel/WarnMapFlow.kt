/*
 * Wraps a source flow so each value it emits is routed through WarnMapCollector and reaches the
 * caller's collector as a WarnDataBean.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnDataBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WarnMapFlow<T>(private val source: Flow<T>) : Flow<WarnDataBean?> {
    override suspend fun collect(collector: FlowCollector<WarnDataBean?>) {
        source.collect(
            WarnMapCollector(
                collector
            )
        )
    }

}
