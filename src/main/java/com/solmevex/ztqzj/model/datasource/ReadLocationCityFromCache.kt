/*
 * Reads the cached location city once from the application's preferences DataStore, stored under
 * the tag_location_city key. The key type is chosen from the target class, and CityBeanV2 is kept
 * as a JSON string that Gson decodes. A failed read, a failed decode and a missing entry all give
 * null.
 */
package com.solmevex.ztqzj.model.datasource

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqcorelib.core.utils.application
import com.solmevex.ztqcorelib.core.utils.dataStore
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 从缓存中读取当前城市
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun readLocationCityFromCache(): CityBeanV2? {
    val type: KClass<*> = CityBeanV2::class
    // 基本类型直接读取，其他类型以 JSON 字符串保存
    val key: Preferences.Key<*>? = when (type) {
        Int::class -> intPreferencesKey("tag_location_city")
        Double::class -> doublePreferencesKey("tag_location_city")
        String::class -> stringPreferencesKey("tag_location_city")
        Boolean::class -> booleanPreferencesKey("tag_location_city")
        Float::class -> floatPreferencesKey("tag_location_city")
        Long::class -> longPreferencesKey("tag_location_city")
        else -> null
    }
    val flow: Flow<CityBeanV2?> = if (key != null) {
        SettingUtils.application.dataStore.data
            .map<Preferences, CityBeanV2?> { preferences -> preferences[key] as CityBeanV2? }
            .catch { e ->
                e.printStackTrace()
                // Exceptions from the DataStore read or the map step above are printed, then null
                // is emitted so first() still receives a value.
                emit(null)
            }
    } else {
        // Gson returns null when given a null string, so a missing entry yields null instead of
        // throwing.
        val otherKey = stringPreferencesKey("tag_location_city")
        SettingUtils.application.dataStore.data
            .map<Preferences, CityBeanV2?> { preferences ->
                Gson().fromJson<CityBeanV2>(preferences[otherKey], typeOf<CityBeanV2>().javaType)
            }
            .catch { e ->
                e.printStackTrace()
                emit(null)
            }
    }
    // DataStore emits the current preferences first, so first() returns after one read and cancels
    // the collection.
    return flow.first()
}
