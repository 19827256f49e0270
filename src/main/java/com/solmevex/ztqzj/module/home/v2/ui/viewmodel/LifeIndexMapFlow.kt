/*
 * Presents a Flow of list results as a Flow of LifeIndexDataBean. Each upstream item is mapped
 * through LifeIndexMapCollector whenever the flow is collected.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.LifeIndexDataBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifeIndexMapFlow<T>(
    private val flow: Flow<Result<List<T>>>
) : Flow<LifeIndexDataBean> {
    override suspend fun collect(collector: FlowCollector<LifeIndexDataBean>) {
        flow.collect(LifeIndexMapCollector(collector))
    }
}
