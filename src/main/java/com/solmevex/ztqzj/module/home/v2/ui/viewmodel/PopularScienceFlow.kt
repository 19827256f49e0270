/*
 * Maps a repository flow of popular-science results to nullable beans, emitting one value per
 * upstream result.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.PopularScienceDataBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopularScienceFlow(private val flow: Flow<Result<PopularScienceDataBean>>) :
    Flow<PopularScienceDataBean?> {

    override suspend fun collect(collector: FlowCollector<PopularScienceDataBean?>) {
        flow.collect { res ->
            val bean = when (res) {
                is Result.Success -> res.data

                is Result.Error -> {
                    // An error becomes a null emission and the flow keeps going, so collectors
                    // must handle null.
                    null
                }
            }
            collector.emit(bean)
        }
    }

}
