/*
 * Provides the base for request packs whose subclass fixes the response type T and a name, and
 * which fetch, parse and optionally cache that response. getNet passes this object to api.getData,
 * runs the call, and parses the body into T using the class's generic supertype. When asked, it
 * stores the raw body under getCacheName, and getCache reads it back the same way. The flow
 * wrappers move this work to the IO dispatcher and turn failures into Result.Error, and getNetData
 * bridges the network flow into an RxJava Single for callback users.
 */
package com.solmevex.ztqcorelib.net.data.model.pack.base

import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqcorelib.net.data.model.response.Result
import com.solmevex.ztqcorelib.net.data.service.ZtqAPI
import com.solmevex.ztqcorelib.net.data.service.ZtqService
import com.solmevex.ztqcorelib.net.utils.catchHttp
import com.solmevex.ztqcorelib.net.utils.catchTimeout
import com.solmevex.ztqlibcore.database.data.Database
import com.solmevex.ztqlibcore.database.data.di.DatabaseEntryPoint
import com.telralor.framework.database.data.entity.PackEntity

import dagger.hilt.android.EntryPointAccessors

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * Gson skips transient fields, so api and database stay out of toJSONObject. The database comes
 * from a Hilt entry point at construction, so getApplication must already be usable whenever a
 * pack is created.
 */
abstract class BasePackUp<T : BasePackDown>(@Transient val api: ZtqAPI = ZtqService.api) {

    @Transient
    private val gson = Gson()

    @Transient
    val database: Database = EntryPointAccessors.fromApplication(
        getApplication(),
        DatabaseEntryPoint::class.java
    ).getDatabase()

    abstract fun getName(): String

    /**
     * This is the key for both the cache write in getNet and the read in getCache. Subclasses that
     * override it must return the same value on both paths, or cached data will not be found.
     */
    open fun getCacheName(): String {
        return getName()
    }

    /**
     * 将当前对象转换为JSON对象
     * @throws JSONException 如果转换失败抛出异常
     * @return 转换后的JSON对象
     */
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject(gson.toJson(this))
    }

    /**
     * This reads only the direct superclass's first type argument. For class FooUp :
     * BasePackUp<FooDown> it returns FooDown. A class that inherits through a generic intermediate
     * subclass gets a type variable instead, and Gson cannot parse into that.
     */
    private fun getType(): Type {
        // 获取父类的泛型类型
        val type = javaClass.genericSuperclass as ParameterizedType
        // 获取泛型类型的类型参数
        val parameterizedType = type.actualTypeArguments
        return parameterizedType[0]
    }

    /**
     * execute() blocks the calling thread. A non-successful HTTP code throws HttpException, while
     * a null call or null body ends up as Result.Error(NullPointerException).
     */
    suspend fun getNet(withCache: Boolean): Result<T> {
        val t = api.getData(this)?.execute()
            ?.also { if (!it.isSuccessful) throw HttpException(it) }?.body()
            ?.let { body ->
                (gson.fromJson(body, getType()) as T).apply {
                    // The cache stores the raw body under the cache name before done() runs;
                    // getCache names, flags and finishes what it reads back the same way.
                    val cacheName = getCacheName()
                    this.packName = cacheName
                    if (withCache) {
                        this@BasePackUp.database.packDao()
                            .insertPack(
                                PackEntity(
                                    cacheName,
                                    body
                                )
                            )
                    }
                    this.done()
                }
            }
        return if (t != null) Result.Success(t) else Result.Error(NullPointerException())
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getCache(): Result<T> {
        val t =
            database.packDao().getPackByKey(getCacheName())?.data?.let {
                gson.fromJson<T>(it, getType()).apply {
                    isCacheData = true
                    packName = getCacheName()
                    done()
                }
            }
        return if (t != null) Result.Success(t) else Result.Error(NullPointerException())
    }

    /**
     * 获取网络数据的流
     */
    fun getNetFlow(withCache: Boolean = false): Flow<Result<T>> {
        // The first flowOn puts getNet on IO. The catch operators sit after it and under
        // flowOn(Main), so the toasts and error emissions happen on the main dispatcher.
        return flow {
            emit(
                getNet(withCache)
            )
        }.flowOn(Dispatchers.IO)
            .catchTimeout(10) { e ->
                toast("连接超时，请检查网络")
                emit(Result.Error(e))
            }.catchHttp { e: HttpException ->
                toast("Http错误, HttpCode:${e.code()}")
                emit(Result.Error(e))
            }.catch { e ->
                toast("请求失败：$e")
                emit(Result.Error(e))
            }.flowOn(Dispatchers.Main)
    }

    /**
     * 获取网络数据并缓存的流
     */
    fun getNetFlowWithCache(): Flow<Result<T>> {
        return getNetFlow(true)
    }

    /**
     * 获取缓存数据的流
     */
    fun getCacheFlow(): Flow<Result<T>> {
        return flow {
            emit(
                getCache()
            )
        }.flowOn(Dispatchers.IO)
            .timeout(10.toDuration(DurationUnit.SECONDS))
            .catch { e ->
                emit(Result.Error(e))
            }
    }


    /**
     * 获取网络接口路径，默认为空字符串
     * @return 网络接口路径
     */
    open fun getInterfacePath(): String {
        return ""
    }

    /**
     * 获取网络接口用户ID，默认为空字符串
     * @return 网络接口用户ID
     */
    open fun getInterfaceUserId(): String {
        return ""
    }

    /**
     * 获取网络数据
     * @param withCache 是否保存缓存
     * @return Disposable 对象
     */
    fun getNetData(withCache: Boolean = false, callback: RxCallbackAdapter<T>): Disposable {
        val disposable: Disposable = Single.create<T> { sin ->
            runBlocking {
                getNetFlow(withCache)
                    .onEach {
                        // The flow emits exactly one Result, so the Single receives a single
                        // success or error.
                        when (it) {
                            is Result.Success -> sin.onSuccess(it.data)
                            is Result.Error -> sin.onError(it.exception)
                        }
                    }.catch {
                        sin.onError(it)
                    }.launchIn(this)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // onCompleted follows only a successful result. Failures reach only onError.
                callback.onNext(it)
                callback.onCompleted()
            }, {
                callback.onError(it)
            })
        return disposable
    }

    fun getNetData(callback: RxCallbackAdapter<T>): Disposable {
        // This overload never writes to the cache.
        return getNetData(false, callback)
    }

}
