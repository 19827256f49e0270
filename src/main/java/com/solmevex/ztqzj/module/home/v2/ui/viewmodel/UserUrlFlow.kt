/*
 * Maps app config results to URL strings. Each collect re-collects the source through
 * UserUrlFlowCollector, which emits confVal on success and "" on failure or a missing value.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.net.response.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserUrlFlow(private val source: Flow<Result<AppConfigBean>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(UserUrlFlowCollector(collector))
    }
}
