/*
 * Wraps a suspend HTTP call in a Flow that runs the call on the IO dispatcher and emits a Result
 * for both success and failure. Three catch stages are chained in a fixed order: timeout, then
 * HttpException, then anything else. Each stage rethrows what it does not handle so that the next
 * stage sees it. The handlers show a toast and emit Result.Error. Standalone operators and helpers
 * for wrapping results and creating Retrofit APIs are also provided.
 */
package com.solmevex.ztqcorelib.net.utils

import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqcorelib.net.data.model.response.BaseResponse
import com.solmevex.ztqcorelib.net.data.model.response.HttpResponse
import com.solmevex.ztqcorelib.net.data.model.response.Result
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Http请求数据的简易处理过程
 *
 * 1. 网络请求成功
 * 2. 网络请求超时
 * 3. Http请求错误
 * 4. 网络请求失败
 */
inline fun <reified D, reified T : HttpResponse<D>> toFlow(
    crossinline block: suspend () -> T
): Flow<Result<D>> = flow {
    // Picks the HttpResponse overload of result(), so only the response's data is wrapped in
    // Success.
    emit(block().result())
}.flowOn(Dispatchers.IO)
    .catchTimeout(10, timeoutExceptionBlock = {
        toast("连接超时，请检查网络")
        emit(it.result())
    })
    .catchHttp(httpExceptionBlock = {
        toast("Http错误, HttpCode:${it.code()}")
        emit(it.result())
    })
    .catch {
        // Reached only by exceptions that the timeout and HTTP stages rethrew.
        toast("请求失败：${it}")
        emit(it.result())
    }
    .flowOn(Dispatchers.Main)

/**
 * Catch 超时异常
 * 默认统一显示 “连接超时，请检查网络”
 */
fun <T> Flow<T>.catchTimeout(
    second: Int = 10,
    timeoutExceptionBlock: (suspend FlowCollector<T>.(Throwable) -> Unit)? = null
): Flow<T> =
    this.timeout(second.toDuration(DurationUnit.SECONDS))
        .catch {
            // TimeoutCancellationException comes from the timeout operator above, for example when
            // no value arrives within 10 seconds. The I/O cases come from the network layer.
            if ((it is InterruptedIOException && it.message?.contains("timeout") == true)
                || it is SocketTimeoutException
                || it is TimeoutCancellationException
            ) {

                if (timeoutExceptionBlock != null) {
                    timeoutExceptionBlock(it)
                    // When a custom block is supplied, the default toast is skipped.
                    return@catch
                }

                toast("连接超时，请检查网络")
                return@catch
            } else {
                // Rethrowing passes the exception on to catchHttp and the final catch.
                throw it
            }
        }.flowOn(Dispatchers.Main)

/**
 * Catch Http请求失败采样
 */
fun <T> Flow<T>.catchHttp(
    httpExceptionBlock: (suspend FlowCollector<T>.(HttpException) -> Unit)? = null,
): Flow<T> =
    this.catch {
        if (it is HttpException) {
            // With a null block, the HttpException is swallowed and nothing is emitted.
            httpExceptionBlock?.invoke(this, it)
            return@catch
        } else {
            throw it
        }
    }.flowOn(Dispatchers.Main)

/**
 * 聚合请求异常采样
 */
fun <T> Flow<T>.catchError(
    second: Int = 10,
    timeoutExceptionBlock: (suspend FlowCollector<T>.(Throwable) -> Unit)? = null,
    httpExceptionBlock: (suspend FlowCollector<T>.(Throwable) -> Unit)? = null,
    otherExceptionBlock: (suspend FlowCollector<T>.(Throwable) -> Unit)? = null
): Flow<T> =
    this.catchTimeout(second, timeoutExceptionBlock = timeoutExceptionBlock)
        .catchHttp(httpExceptionBlock)
        .catch { otherExceptionBlock?.invoke(this, it) }


/**
 * 服务器返回结果的处理
 */
fun <T : BaseResponse> T.result(): Result<T> = Result.Success(this)

/**
 * Success carries only data. Any other fields of the response are dropped.
 */
fun <D, T : HttpResponse<D>> T.result(): Result<D> = Result.Success(this.data)

/**
 * 请求失败采样
 */
fun Throwable.result(): Result.Error = Result.Error(this)

/**
 * 创建Api
 */
inline fun <reified T> Retrofit.createApi(): T = create(T::class.java)
