/*
 * Logs a failure from the JSON city-list flow and emits null instead, so the first() call in the
 * loader still completes.
 */
package com.solmevex.ztqzj.model.datasource

import kotlinx.coroutines.flow.FlowCollector

/**
 * 主城市列表获取方式2捕获
 */
object MainCityListGet4Catch {

    suspend fun <T> handle(collector: FlowCollector<T>, e: Throwable) {
        e.printStackTrace()
        collector.emit(null as T)
    }
}
