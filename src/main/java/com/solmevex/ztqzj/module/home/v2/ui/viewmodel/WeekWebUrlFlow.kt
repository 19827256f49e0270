/*
 * Presents a flow of app config results as a flow of strings; every collect call wraps the
 * downstream in a fresh WeekWebUrlCollector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.net.response.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WeekWebUrlFlow(private val flow: Flow<Result<AppConfigBean>>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(WeekWebUrlCollector(collector))
    }
}
