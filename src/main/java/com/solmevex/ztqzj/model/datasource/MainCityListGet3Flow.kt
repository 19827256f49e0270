/*
 * Turns a Preferences flow into a flow of city lists decoded from a JSON string, passing each
 * snapshot to MainCityListGet3Collector. Any exception that collector raises reaches the caller's
 * catch operator.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 主城市列表获取方式2
 */
class MainCityListGet3Flow(
    private val otherPreferencesKey: Preferences.Key<*>,
    private val upstream: Flow<Preferences>
) : Flow<List<CityBeanV2>> {

    override suspend fun collect(collector: FlowCollector<List<CityBeanV2>>) {
        upstream.collect(
            MainCityListGet3Collector(
                otherPreferencesKey, collector as FlowCollector<Any?>
            )
        )
    }
}
