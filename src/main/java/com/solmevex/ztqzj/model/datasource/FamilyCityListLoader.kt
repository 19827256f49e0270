/*
 * Reads the stored family city list once from the app's preferences DataStore and returns it as a
 * mutable list. The list is stored as a JSON string under "tag_family_city_list" and decoded by
 * Gson. A missing key or a failed read or parse gives an empty list, not an exception.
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
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.dataStore
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class FamilyCityListLoader {
    /**
     * Suspends until DataStore delivers its current snapshot and then stops collecting, so this
     * call does not see later writes.
     */
    @OptIn(ExperimentalStdlibApi::class)
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): MutableList<CityBeanV2> {
        // With List as the type, none of the when cases match, preferencesKey is null, and the
        // JSON branch below is taken.
        val type: KClass<*> = List::class
        // Primitive values get a typed key; anything else is stored as JSON under a string key
        val preferencesKey: Preferences.Key<*>? = when (type) {
            Int::class -> intPreferencesKey("tag_family_city_list")
            Double::class -> doublePreferencesKey("tag_family_city_list")
            String::class -> stringPreferencesKey("tag_family_city_list")
            Boolean::class -> booleanPreferencesKey("tag_family_city_list")
            Float::class -> floatPreferencesKey("tag_family_city_list")
            Long::class -> longPreferencesKey("tag_family_city_list")
            else -> null
        }
        val list: List<CityBeanV2>? = if (preferencesKey != null) {
            SettingUtils.getApplication().dataStore
                .data.map {
                    it[preferencesKey] as List<CityBeanV2>?
                }.catch {
                    it.printStackTrace()
                    emit(null)
                }
        } else {
            val otherPreferencesKey = stringPreferencesKey("tag_family_city_list")
            SettingUtils.getApplication().dataStore.data
                .map {
                    // typeOf keeps the CityBeanV2 element type for Gson; an absent key gives a
                    // null string, which Gson turns into a null list.
                    Gson().fromJson<List<CityBeanV2>>(it[otherPreferencesKey], typeOf<List<CityBeanV2>>().javaType)
                }.catch {
                    it.printStackTrace()
                    emit(null)
                }
        }.first()

        // A null result becomes a new empty list.
        return list?.toMutableList() ?: mutableListOf()
    }
}
