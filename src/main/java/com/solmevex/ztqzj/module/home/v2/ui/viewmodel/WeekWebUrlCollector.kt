/*
 * Reduces each app config result to its confVal string before passing it downstream;
 * WeekWebUrlFlow installs it.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.net.response.Result

import kotlinx.coroutines.flow.FlowCollector

internal class WeekWebUrlCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Result<AppConfigBean>> {
    override suspend fun emit(value: Result<AppConfigBean>) {
        // An error, or a null confVal, emits an empty string, so the downstream never receives
        // null.
        val result = when (value) {
            is Result.Success -> value.data
            is Result.Error -> null
        } as AppConfigBean?
        collector.emit(result?.confVal ?: "")
    }

}
