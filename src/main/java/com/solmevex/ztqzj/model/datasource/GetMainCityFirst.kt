/*
 * Reads the main city once from the app's preferences DataStore under the key tag_main_city. If
 * reading or parsing throws, it returns null. The key type is picked from the class of CityBeanV2.
 * If no typed key fits, the stored string is parsed as JSON through MainCityJsonFlow. Otherwise
 * the value is read directly through MainCityKeyFlow. In both cases first() takes the current
 * value.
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
import com.solmevex.ztqcorelib.core.utils.application
import com.solmevex.ztqcorelib.core.utils.dataStore
import com.solmevex.ztqzj.model.bean.CityBeanV2

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * 读取主城市，读取过程中发生异常时返回null
 */
suspend fun getMainCityFirst(): CityBeanV2? {
    @Suppress("UNCHECKED_CAST")
    val mainCityKey = when (CityBeanV2::class as KClass<*>) {
        Int::class -> intPreferencesKey("tag_main_city")
        Double::class -> doublePreferencesKey("tag_main_city")
        String::class -> stringPreferencesKey("tag_main_city")
        Boolean::class -> booleanPreferencesKey("tag_main_city")
        Float::class -> floatPreferencesKey("tag_main_city")
        Long::class -> longPreferencesKey("tag_main_city")
        else -> null
    } as Preferences.Key<CityBeanV2>? ?: return MainCityJsonFlow(
        SettingUtils.application.dataStore.data,
        stringPreferencesKey("tag_main_city")
    ).catch {
        // Catching here turns a DataStore or Gson failure into a null emission, so first() returns
        // null instead of throwing.
        it.printStackTrace()
        emit(
            null
        )
    }.first()
    return MainCityKeyFlow(SettingUtils.application.dataStore.data, mainCityKey).catch {
        it.printStackTrace()
        emit(null)
    }
        .first()
}
