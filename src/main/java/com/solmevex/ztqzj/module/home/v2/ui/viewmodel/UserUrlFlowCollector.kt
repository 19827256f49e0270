package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.net.response.Result
import kotlinx.coroutines.flow.FlowCollector

// Emits the config value of each result, or "" when it is missing or failed
internal class UserUrlFlowCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast does not check the element type, and a non-Result value throws
        // ClassCastException.
        val userUrl = when(val result = value as Result<AppConfigBean>) {
            is Result.Error -> ""
            is Result.Success -> result.data?.confVal ?: ""
        }
        // Failures emit "" too, so combine never stalls.
        collector.emit(userUrl)
    }
}
