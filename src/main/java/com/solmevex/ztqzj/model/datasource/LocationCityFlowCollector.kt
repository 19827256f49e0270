/*
 * Turns each emitted city, null included, into a callback call.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class LocationCityFlowCollector(private val callback: (CityBeanV2?) -> Unit): FlowCollector<CityBeanV2?> {
    override suspend fun emit(value: CityBeanV2?) {
        // Switching to Dispatchers.Main lets the callback touch UI state, and emit suspends until
        // it returns.
        withContext(Dispatchers.Main){
            callback(value)
        }
    }

}
