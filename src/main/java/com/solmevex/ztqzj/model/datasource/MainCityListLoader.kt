/*
 * Loads the cached main city list once from the application's DataStore. It picks a Preferences
 * key type from a class check, builds a flow that reads that key, and attaches a catch handler
 * that logs errors and emits null. It then takes the first value. A null result, whether from a
 * missing entry or a caught error, becomes an empty mutable list, so load never returns null.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.dataStore
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.flow.`catch`
import kotlinx.coroutines.flow.first

/**
 * 获取（本地缓存的）主城市列表
 */
class MainCityListLoader {

    suspend fun load(): MutableList<CityBeanV2> {
        var preferencesKey: Preferences.Key<*>? = null
        // Compares List::class with each listed class. When none matches, preferencesKey stays
        // null and the JSON string branch below is used.
        when (List::class) {
            Int::class -> {
                preferencesKey = intPreferencesKey("tag_main_city_list")
            }

            Double::class -> {
                preferencesKey = doublePreferencesKey("tag_main_city_list")
            }

            String::class -> {
                preferencesKey = stringPreferencesKey("tag_main_city_list")
            }

            Boolean::class -> {
                preferencesKey = booleanPreferencesKey("tag_main_city_list")
            }

            Float::class -> {
                preferencesKey = floatPreferencesKey("tag_main_city_list")
            }

            Long::class -> {
                preferencesKey = longPreferencesKey("tag_main_city_list")
            }

        }

        // !== is a reference comparison, which for null behaves the same as !=.
        if (null !== preferencesKey) {
            return SettingUtils.getApplication().dataStore
                .data.let {
                    MainCityListGet1Flow(
                        preferencesKey,
                        it
                    )
                }
                .catch {
                    // Inside catch, this is the downstream collector and it is the throwable.
                    // Emitting null lets first() return normally.
                    MainCityListGet2Catch.handle(this, it)
                }
                .first()?.toMutableList() ?: mutableListOf()
        } else {
            val otherPreferencesKey =
                stringPreferencesKey("tag_main_city_list")

            // first() takes only the current snapshot and then cancels collection, so later
            // DataStore updates are not seen by this call.
            return SettingUtils.getApplication().dataStore
                .data.let {
                    MainCityListGet3Flow(
                        otherPreferencesKey,
                        it
                    )
                }
                .catch {
                    // A parse or cast error from MainCityListGet3Collector lands here, is logged,
                    // and turns into null and then an empty list.
                    MainCityListGet4Catch.handle(this, it)
                }
                .first()?.toMutableList() ?: mutableListOf()
        }
    }
}
