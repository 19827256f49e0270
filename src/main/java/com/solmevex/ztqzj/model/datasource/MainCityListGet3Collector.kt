/*
 * Reads the string stored under a key in each Preferences snapshot, parses it with Gson as a JSON
 * array of CityBeanV2, and emits the list.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 主城市列表获取方式2
 */
@OptIn(ExperimentalStdlibApi::class)
class MainCityListGet3Collector<T>(
    private val otherPreferencesKey: Preferences.Key<*>,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val testKey = (value as Preferences).get(otherPreferencesKey)

        // typeOf keeps the generic argument, so Gson builds CityBeanV2 elements rather than
        // untyped maps.
        val type = typeOf<List<CityBeanV2>>().javaType
        // An absent key gives null, and Gson returns null for null input. "[]" gives an empty
        // list. Malformed JSON or a non-string stored value throws.
        val result = Gson().fromJson<List<CityBeanV2>>(testKey as String?, type)

        downstream.emit(result)
    }
}
