/*
 * Gives callers of endpoints returning ApiCommonResponse a flat Result through the same enqueue
 * contract as ResultCall. Every outcome, including transport failure, reaches callback.onResponse
 * wrapped in Response.success, so the caller's Retrofit layer never sees a failed response. Only
 * the body type differs. The success check and the conversion to Result are left to
 * ApiCommonResponse itself, and the other Call methods forward to the wrapped call.
 */
package com.solmevex.ztqzj.model.net.factory

import com.google.gson.Gson
import com.solmevex.ztqzj.model.net.response.ApiCommonResponse
import com.solmevex.ztqzj.model.net.response.Result
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * com.solmevex.ztqzj.model.net.factory.ResultCallCommon
 * 代理Call对象，将完整的响应结果转换为扁平结构
 */
class ResultCallCommon(private val proxy: Call<ApiCommonResponse<*>>) : Call<Result<*>> {
    /**
     * execute throws NotImplementedError, so this call is usable only through enqueue.
     */
    override fun execute(): Response<Result<*>> {
        throw NotImplementedError()
    }

    /**
     * 将ApiResponse转为扁平结构，并且转为异步回调结果
     */
    override fun enqueue(callback: Callback<Result<*>>) {
        proxy.enqueue(object : Callback<ApiCommonResponse<*>> {
            override fun onResponse(call: Call<ApiCommonResponse<*>>,
                                    response: Response<ApiCommonResponse<*>>) {
                // Any exception thrown while reading or converting, such as a malformed error body
                // passed to Gson, is caught below and reported as Result.error(e).
                val result = try {
                    // On a non-2xx status the error body is read for an error result. A null body
                    // or a null conversion gives unknownException.
                    if (response.isSuccessful) {
                        // HTTP 响应成功
                        val response = response.body()
                        if (response != null) {
                            // RestApi 响应成功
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
                        Gson().fromJson(response.errorBody()?.string(), ApiCommonResponse::class.java)
                            ?.toErrorResult() ?: Result.unknownException()
                    }
                } catch (e: Exception) {
                    // 数据转化异常
                    Result.error(e)
                }
                callback.onResponse(this@ResultCallCommon, Response.success(result))
            }
            // onFailure covers requests that never got a response, such as network errors or
            // cancellation, and these still reach the caller as a success-wrapped Result.error.
            override fun onFailure(call: Call<ApiCommonResponse<*>>, e: Throwable) {
                // 请求发送失败
                callback.onResponse(this@ResultCallCommon, Response.success(Result.error(e)))
            }
        })
    }

    /**
     * Cloning wraps a clone of the underlying call, so the copy keeps this conversion.
     */
    override fun clone() = ResultCallCommon(proxy.clone())
    override fun cancel() = proxy.cancel()
    override fun request(): Request = proxy.request()
    override fun isExecuted(): Boolean = proxy.isExecuted
    override fun isCanceled(): Boolean = proxy.isCanceled
    override fun timeout(): Timeout = proxy.timeout()
}
