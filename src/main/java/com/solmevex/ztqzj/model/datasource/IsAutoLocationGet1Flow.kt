/*
 * Adapts a Preferences flow into a flow that emits, on each upstream snapshot, whatever is stored
 * under one key, using IsAutoLocationGet1Collector for the lookup.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否需要自动定位获取方式1
 */
class IsAutoLocationGet1Flow(
    private val preferencesKey: Preferences.Key<*>,
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            IsAutoLocationGet1Collector(
                preferencesKey,
                collector as FlowCollector<Any?>
            )
        )
    }
}
