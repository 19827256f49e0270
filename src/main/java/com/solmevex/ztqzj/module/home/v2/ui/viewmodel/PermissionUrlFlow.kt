/*
 * Turns a flow of app config results into URL strings. Each collect wraps the downstream collector
 * in PermissionUrlFlowCollector, which emits a success's confVal, or "" when it fails or is
 * missing.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.net.response.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionUrlFlow(private val source: Flow<Result<AppConfigBean>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PermissionUrlFlowCollector(collector))
    }
}
