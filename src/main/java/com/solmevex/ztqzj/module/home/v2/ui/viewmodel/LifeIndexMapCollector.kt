/*
 * Turns each list result into a LifeIndexDataBean and hands it to the wrapped collector.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.LifeIndexDataBean
import kotlinx.coroutines.flow.FlowCollector

class LifeIndexMapCollector<T>(
    private val collector: FlowCollector<LifeIndexDataBean>
) : FlowCollector<Result<List<T>>> {
    override suspend fun emit(value: Result<List<T>>) {
        // Unlike the hourly mapper, both a null Success payload and an Error become an empty list,
        // so the bean never receives null.
        val bean: List<T> = when (value) {
            is Result.Success -> value.data ?: mutableListOf()
            is Result.Error -> mutableListOf()
        }

        collector.emit(LifeIndexDataBean(bean as List<Nothing>))
    }
}
