/*
 * Wraps a source flow so that collecting it passes every source value through BannerMapCollector,
 * producing one BannerInfoDataBean per value.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoDataBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannerMapFlow<T>(private val source: Flow<T>) : Flow<BannerInfoDataBean?> {
    override suspend fun collect(collector: FlowCollector<BannerInfoDataBean?>) {
        source.collect(
            BannerMapCollector(
                collector
            )
        )
    }

}
