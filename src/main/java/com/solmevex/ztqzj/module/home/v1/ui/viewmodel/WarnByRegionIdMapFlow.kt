/*
 * Lets consumers collect nullable WarnDownBean values from a Result flow by giving each element to
 * a WarnByRegionIdMapCollector around the downstream collector.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnDownBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//把上游的 Result 转换为 WarnDownBean?，失败时为 null
class WarnByRegionIdMapFlow(private val upstream: Flow<Result<WarnDownBean>>)
    : Flow<WarnDownBean?> {

    override suspend fun collect(collector: FlowCollector<WarnDownBean?>) =
        upstream.collect {
            // A new adapter is made for each element; it holds only the downstream reference, so
            // this behaves like reusing one.
            WarnByRegionIdMapCollector<Result<WarnDownBean>>(collector).emit(it)
        }
}
