/*
 * Turns a Preferences flow into a flow of city lists by reading one key per snapshot through
 * MainCityListGet1Collector.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 主城市列表获取方式1
 */
class MainCityListGet1Flow(
    private val preferencesKey: Preferences.Key<*>,
    private val upstream: Flow<Preferences>
) : Flow<List<CityBeanV2>> {

    /**
     * The collector cast drops the element type, so the stored value, or null, reaches the caller
     * without being converted to a list.
     */
    override suspend fun collect(collector: FlowCollector<List<CityBeanV2>>) {
        upstream.collect(
            MainCityListGet1Collector(
                preferencesKey,
                collector as FlowCollector<Any?>
            )
        )
    }
}
