/*
 * Wraps a server reply's msg, code and data, and caches it as JSON in the local pack table under a
 * string key. save serializes the whole response with Gson and inserts it. getCache reads the
 * entry back by key and deserializes it to the reified type. getCacheAsyn runs that same read
 * blocking.
 */
package com.solmevex.ztqcorelib.net.data.model.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqlibcore.database.data.Database
import com.telralor.framework.database.data.entity.PackEntity
import kotlinx.coroutines.runBlocking

/**
 * Description: 网络请求返回数据结构
 */
data class HttpResponse<T>(
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val data: T
) {

    /**
     * 将当前对象[HttpResponse]作为缓存保存
     * @param key 缓存key
     */
    fun save(key: String) {
        val database = Database.get(getApplication())
        // runBlocking holds the calling thread until the insert returns.
        runBlocking {
            val cacheData = Gson().toJson(this@HttpResponse)
            database.packDao()
                .insertPack(
                    PackEntity(
                        key,
                        cacheData
                    )
                )
        }
    }

    companion object {

        /**
         * 从缓存中读取网络请求结果[T]数据
         * @param key 缓存key
         */
        inline fun <reified T : HttpResponse<*>> getCacheAsyn(key: String): T? = runBlocking {
            return@runBlocking getCache(key)
        }

        /**
         * 从缓存中读取网络请求结果[T]数据
         * @param key 缓存key
         */
        suspend inline fun <reified T> getCache(key: String): T? {
            val packEntity = Database.get(getApplication()).packDao()
                .getPackByKey(key)
            // A missing key or null stored data yields null instead of throwing.
            return packEntity?.data?.let {
                // The anonymous TypeToken captures the reified T with its generic arguments, such
                // as HttpResponse<List<X>>, so Gson can rebuild the nested data type.
                Gson().fromJson(it, object : TypeToken<T>() {}.type)
            }
        }

    }

}
