/*
 * Passes along, for each Preferences snapshot it receives, the value stored under the given key,
 * or null when that key is absent.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否需要自动定位获取方式1
 */
class IsAutoLocationGet1Collector<T>(
    private val preferencesKey: Preferences.Key<*>,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val testKey = (value as Preferences).get(preferencesKey)

        downstream.emit(testKey)
    }
}
