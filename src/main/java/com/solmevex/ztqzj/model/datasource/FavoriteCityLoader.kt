/*
 * Reads the one value stored under the preference name tag_favorite_city from the app's DataStore,
 * as whatever type the caller asks for. The reified type picks a typed key for Int, Double,
 * String, Boolean, Float or Long; any other type is read from the same name as a string and parsed
 * with Gson. Each branch builds a flow of the mapped value and turns any upstream exception into a
 * printed stack trace plus a null. The shared first() then takes only the current snapshot.
 */
package com.solmevex.ztqzj.model.datasource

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

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object FavoriteCityLoader {

    @OptIn(ExperimentalStdlibApi::class)
    suspend inline fun <reified T> load(): T? {
        // T::class is checked at runtime, which needs the inline function with a reified T. Every
        // branch yields a Flow of T?, so first() can follow the when.
        return when (T::class) {
            Int::class -> {
                val key = intPreferencesKey("tag_favorite_city")
                // The catch sits below map, so a failed read and a failed cast to T both end as
                // null rather than an exception. A missing key gives null directly.
                SettingUtils.application.dataStore.data.map { it[key] as T? }.catch {
                    it.printStackTrace()
                    emit(null)
                }
            }
            Double::class -> {
                val key = doublePreferencesKey("tag_favorite_city")
                SettingUtils.application.dataStore.data.map { it[key] as T? }.catch {
                    it.printStackTrace()
                    emit(null)
                }
            }
            String::class -> {
                val key = stringPreferencesKey("tag_favorite_city")
                SettingUtils.application.dataStore.data.map { it[key] as T? }.catch {
                    it.printStackTrace()
                    emit(null)
                }
            }
            Boolean::class -> {
                val key = booleanPreferencesKey("tag_favorite_city")
                SettingUtils.application.dataStore.data.map { it[key] as T? }.catch {
                    it.printStackTrace()
                    emit(null)
                }
            }
            Float::class -> {
                val key = floatPreferencesKey("tag_favorite_city")
                SettingUtils.application.dataStore.data.map { it[key] as T? }.catch {
                    it.printStackTrace()
                    emit(null)
                }
            }
            Long::class -> {
                val key = longPreferencesKey("tag_favorite_city")
                SettingUtils.application.dataStore.data.map { it[key] as T? }.catch {
                    it.printStackTrace()
                    emit(null)
                }
            }
            else -> {
                // Other types are stored as JSON strings
                val key = stringPreferencesKey("tag_favorite_city")
                SettingUtils.application.dataStore.data.map {
                    // A missing key passes a null string, which Gson turns into null. javaType
                    // keeps generic arguments, so T may be a List or another parameterised type.
                    Gson().fromJson<T?>(it[key], typeOf<T>().javaType)
                }.catch {
                    it.printStackTrace()
                    emit(null)
                }
            }
        }.first()
    }
}
