/*
 * Wraps a Retrofit call whose body is an ApiResponse so that callers receive a Result instead of
 * an HTTP error or an exception. Every outcome of enqueue reaches callback.onResponse inside
 * Response.success. A business success or error comes from the body, and an error is parsed from a
 * non-2xx body. When nothing usable arrives the result is unknownException, and conversion or
 * transport failures become Result.error. The remaining Call methods forward to the wrapped call.
 */
package com.solmevex.ztqzj.model.net.factory

import com.google.gson.Gson
import com.solmevex.ztqzj.model.net.response.ApiResponse
import com.solmevex.ztqzj.model.net.response.Result
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * com.solmevex.ztqzj.model.net.factory.ResultCall
 * 代理Call对象，将完整的响应结果转换为扁平结构
 */
class ResultCall(private val proxy: Call<ApiResponse<*>>) : Call<Result<*>> {
    /**
     * Only asynchronous use through enqueue is supported; execute throws NotImplementedError.
     */
    override fun execute(): Response<Result<*>> {
        throw NotImplementedError()
    }

    /**
     * 将ApiResponse转为扁平结构，并且转为异步回调结果
     */
    override fun enqueue(callback: Callback<Result<*>>) {
        proxy.enqueue(object : Callback<ApiResponse<*>> {
            override fun onResponse(call: Call<ApiResponse<*>>,
                                    response: Response<ApiResponse<*>>) {
                val result = try {
                    if (response.isSuccessful) {
                        val response = response.body()
                        if (response != null) {
                            // If toSuccessResult or toErrorResult returns null, the trailing elvis
                            // turns it into unknownException, so the callback never gets a null
                            // Result.
                            if (response.isSuccess()) {
                                response.toSuccessResult() ?: null
                            } else {
                                response.toErrorResult() ?: null
                            }?: Result.unknownException()
                        } else {
                            // RestApi 响应失败
                            Result.unknownException()
                        }
                    } else {
                        // HTTP 响应失败
                        Gson().fromJson(response.errorBody()?.string(), ApiResponse::class.java)
                            ?.toErrorResult() ?: Result.unknownException()
                    }
                } catch (e: Exception) {
                    // 数据转化异常
                    Result.error(e)
                }
                callback.onResponse(this@ResultCall, Response.success(result))
            }
            override fun onFailure(call: Call<ApiResponse<*>>, e: Throwable) {
                // 请求发送失败
                callback.onResponse(this@ResultCall, Response.success(Result.error(e)))
            }
        })
    }

    /**
     * Cloning wraps a clone of the underlying call, so a retried call keeps this conversion.
     */
    override fun clone() = ResultCall(proxy.clone())
    override fun cancel() = proxy.cancel()
    override fun request(): Request = proxy.request()
    override fun isExecuted(): Boolean = proxy.isExecuted
    override fun isCanceled(): Boolean = proxy.isCanceled
    override fun timeout(): Timeout = proxy.timeout()
}
