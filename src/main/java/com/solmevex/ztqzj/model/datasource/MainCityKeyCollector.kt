/*
 * For each Preferences snapshot, forwards the value stored under the typed key to the downstream
 * collector, or null when the key is absent.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * 主城市数据转换
 */
class MainCityKeyCollector<T>(
    private val collector: FlowCollector<T?>,
    private val key: Preferences.Key<T>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[key])
    }
}
