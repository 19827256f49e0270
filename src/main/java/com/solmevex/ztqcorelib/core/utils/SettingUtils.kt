/*
 * Keeps typed settings in the application's DataStore preferences under string names. Int, Long,
 * String, Float, Double and Boolean values use DataStore's own key types, and any other type is
 * written as a Gson JSON string under a string key. getFlow, save and remove each choose the key
 * the same way, so a value should be read and removed with the type it was saved with. get is a
 * single snapshot of getFlow.
 */
package com.solmevex.ztqcorelib.core.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 *  配置信息工具类
 */
object SettingUtils {
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> getFlow(key: String): Flow<T?> {
        @Suppress("UNCHECKED_CAST")
        val prefKey = when (T::class) {
            Int::class -> {
                intPreferencesKey(key)
            }

            Long::class -> {
                longPreferencesKey(key)
            }

            String::class -> {
                stringPreferencesKey(key)
            }

            Float::class -> {
                floatPreferencesKey(key)
            }

            Double::class -> {
                doublePreferencesKey(key)
            }

            Boolean::class -> {
                booleanPreferencesKey(key)
            }

            else -> null
        } as Preferences.Key<T>?
        return if (prefKey != null) {
            application.dataStore.data.map { it[prefKey] }.catch { it.printStackTrace(); emit(null) }
        } else {
            // 其他类型以 JSON 字符串保存
            val gson = Gson()
            val valueKey = stringPreferencesKey(key)
            // typeOf<T>().javaType keeps generic arguments such as List<Item>, so Gson rebuilds
            // the element types. When the key is absent, it[valueKey] is null and Gson returns
            // null for null input, so the flow emits null.
            application.dataStore.data.map { gson.fromJson<T>(it[valueKey], typeOf<T>().javaType) }
                .catch { it.printStackTrace(); emit(null) }
        }
    }

    suspend inline fun <reified T> get(key: String): T? {
        // first() suspends until DataStore yields its current preferences, then cancels
        // collection, so this reads once.
        return getFlow<T>(key).first()
    }

    /**
     * Unlike getFlow and remove, the key is chosen from the runtime type of value. An Int passed
     * as Any still lands under an int key, and a null value falls to the JSON branch and is stored
     * as the string "null".
     */
    suspend fun <T> save(key: String, value: T) {
        @Suppress("UNCHECKED_CAST")
        val prefKey = when (value) {
            is Int -> {
                intPreferencesKey(key)
            }

            is Long -> {
                longPreferencesKey(key)
            }

            is Float -> {
                floatPreferencesKey(key)
            }

            is Double -> {
                doublePreferencesKey(key)
            }

            is Boolean -> {
                booleanPreferencesKey(key)
            }

            is String -> {
                stringPreferencesKey(key)
            }

            else -> null
        } as Preferences.Key<T>?
        if (prefKey != null) {
            application.dataStore.edit { it[prefKey] = value }
        } else {
            // 其他类型以 JSON 字符串保存
            val gson = Gson()
            val valueKey = stringPreferencesKey(key)
            application.dataStore.edit { it[valueKey] = gson.toJson(value) }
        }
    }

    /**
     * T must match the type used when saving so the same kind of key is built. Every type not
     * listed removes the string key that holds its JSON.
     */
    suspend inline fun <reified T> remove(key: String) {
        @Suppress("UNCHECKED_CAST")
        val prefKey = when (T::class) {
            Int::class -> {
                intPreferencesKey(key)
            }

            Long::class -> {
                longPreferencesKey(key)
            }

            Float::class -> {
                floatPreferencesKey(key)
            }

            Double::class -> {
                doublePreferencesKey(key)
            }

            Boolean::class -> {
                booleanPreferencesKey(key)
            }

            String::class -> {
                stringPreferencesKey(key)
            }

            else -> null
        } as Preferences.Key<T>?
        if (prefKey != null) {
            application.dataStore.edit { it.remove(prefKey) }
        } else {
            val valueKey = stringPreferencesKey(key)
            application.dataStore.edit { it.remove(valueKey) }
        }
    }
}
