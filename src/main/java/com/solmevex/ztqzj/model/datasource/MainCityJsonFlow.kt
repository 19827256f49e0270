/*
 * A cold Flow: each collect runs the upstream Preferences flow through a MainCityJsonCollector, so
 * every snapshot reaches the caller as one parsed CityBeanV2 or null.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences

import com.solmevex.ztqzj.model.bean.CityBeanV2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainCityJsonFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>
) : Flow<CityBeanV2?> {

    override suspend fun collect(collector: FlowCollector<CityBeanV2?>) {
        return upstream.collect(MainCityJsonCollector(collector, key))
    }
}
