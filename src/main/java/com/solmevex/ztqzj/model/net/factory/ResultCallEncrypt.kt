/*
 * Adapts calls whose body is an ApiEncryptDataResponse, where the business payload sits in its DS
 * field, into a flat Result delivered asynchronously. enqueue unwraps DS and lets it decide
 * success and build the Result. A null body, a null DS or a null conversion all become
 * unknownException, and any thrown exception becomes Result.error. Each outcome reaches the
 * callback as Response.success, and the remaining Call methods forward to the wrapped call.
 */
package com.solmevex.ztqzj.model.net.factory

import com.google.gson.Gson
import com.solmevex.ztqzj.model.net.response.ApiEncryptDataResponse
import com.solmevex.ztqzj.model.net.response.Result
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * com.solmevex.ztqzj.model.net.factory.ResultCallEncrypt
 * 代理Call对象，将完整的响应结果转换为扁平结构
 */
class ResultCallEncrypt(private val proxy: Call<ApiEncryptDataResponse<*>>) : Call<Result<*>> {
    /**
     * Synchronous execute is not supported; only enqueue delivers results.
     */
    override fun execute(): Response<Result<*>> {
        throw NotImplementedError()
    }

    /**
     * 将ApiResponse转为扁平结构，并且转为异步回调结果
     */
    override fun enqueue(callback: Callback<Result<*>>) {
        proxy.enqueue(object : Callback<ApiEncryptDataResponse<*>> {
            override fun onResponse(call: Call<ApiEncryptDataResponse<*>>,
                                    response: Response<ApiEncryptDataResponse<*>>) {
                val result = try {
                    // On a non-2xx status the error body is parsed as the same wrapper and only
                    // its DS is converted, as an error Result. If the body, the parse or DS is
                    // null, the result is unknownException.
                    if (response.isSuccessful) {
                        // HTTP 响应成功
                        val response = response.body()
                        if (response != null) {
                            // RestApi 响应成功
                            val ds = response.DS
                            // Both the body and its DS must be non-null. For example, a 200
                            // response whose JSON lacks DS leaves the field null under Gson, lands
                            // in the else branch and yields unknownException.
                            if (ds != null) {
                                if (ds.isSuccess()) {
                                    ds.toSuccessResult() ?: null
                                } else {
                                    ds.toErrorResult() ?: null
                                }?: Result.unknownException()
                            } else {
                                Result.unknownException()
                            }
                        } else {
                            // RestApi 响应失败
                            Result.unknownException()
                        }
                    } else {
                        // HTTP 响应失败
                        Gson().fromJson(response.errorBody()?.string(), ApiEncryptDataResponse::class.java)
                            ?.DS?.toErrorResult() ?: Result.unknownException()
                    }
                } catch (e: Exception) {
                    // 数据转化异常
                    Result.error(e)
                }
                callback.onResponse(this@ResultCallEncrypt, Response.success(result))
            }
            override fun onFailure(call: Call<ApiEncryptDataResponse<*>>, e: Throwable) {
                // 请求发送失败
                callback.onResponse(this@ResultCallEncrypt, Response.success(Result.error(e)))
            }
        })
    }

    override fun clone() = ResultCallEncrypt(proxy.clone())
    override fun cancel() = proxy.cancel()
    override fun request(): Request = proxy.request()
    override fun isExecuted(): Boolean = proxy.isExecuted
    override fun isCanceled(): Boolean = proxy.isCanceled
    override fun timeout(): Timeout = proxy.timeout()
}
