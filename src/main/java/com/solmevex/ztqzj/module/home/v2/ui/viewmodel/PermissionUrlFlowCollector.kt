package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.net.response.Result
import kotlinx.coroutines.flow.FlowCollector

// Emits the config value of each result, or "" when it is missing or failed
internal class PermissionUrlFlowCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the Result class is checked at runtime, and its type argument is unchecked.
        val permissionUrl = when(val result = value as Result<AppConfigBean>) {
            is Result.Error -> ""
            is Result.Success -> result.data?.confVal ?: ""
        }
        // An error still emits "", so a downstream combine gets its value.
        collector.emit(permissionUrl)
    }
}
