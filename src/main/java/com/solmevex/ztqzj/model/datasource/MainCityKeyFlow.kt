/*
 * Each collect runs the upstream Preferences through a MainCityKeyCollector, emitting one typed
 * value, or null when absent, per upstream snapshot.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainCityKeyFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        return upstream.collect(MainCityKeyCollector(collector, key))
    }
}
