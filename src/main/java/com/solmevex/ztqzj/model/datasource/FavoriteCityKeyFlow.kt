/*
 * Exposes one CityBeanV2 value from a preferences stream, emitting it for every upstream snapshot,
 * or null when the key is absent.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteCityKeyFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<CityBeanV2>,
) : Flow<CityBeanV2?> {
    override suspend fun collect(collector: FlowCollector<CityBeanV2?>) {
        upstream.collect {
            // Repeated identical values are emitted again, not filtered out.
            collector.emit(it[key])
        }
    }
}
