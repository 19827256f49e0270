/*
 * Adapts a Retrofit call of ApiV2Response into a call of Result, so the caller's callback receives
 * every outcome as a successful Response wrapping Success or Error. enqueue delegates to the
 * wrapped call. A 2xx body is split on its success flag. A non-2xx error body is parsed with Gson
 * as ApiV2Response. A missing body or null conversion falls back to unknownException. Every other
 * method passes straight through to the wrapped call.
 */
package com.solmevex.ztqzj.model.net.factory

import com.google.gson.Gson
import com.solmevex.ztqzj.model.net.response.ApiV2Response
import com.solmevex.ztqzj.model.net.response.Result
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCallV2(private val proxy: Call<ApiV2Response<*>>) : Call<Result<*>> {
    override fun execute(): Response<Result<*>> {
        throw NotImplementedError()
    }

    override fun enqueue(callback: Callback<Result<*>>) {
        return proxy.enqueue(object : Callback<ApiV2Response<*>> {
            override fun onResponse(
                call: Call<ApiV2Response<*>>,
                response: Response<ApiV2Response<*>>
            ) {
                // Exceptions while reading or parsing, such as malformed JSON in the error body,
                // become Result.Error instead of escaping the callback.
                val result = try {
                    if (response.isSuccessful) {
                        response.body()?.let { resp ->
                            if (resp.isSuccess()) {
                                resp.toSuccessResult() ?: Result.unknownException()
                            } else {
                                resp.toErrorResult() ?: Result.unknownException()
                            }
                        } ?: Result.unknownException()
                    } else {
                        (Gson().fromJson(response.errorBody()?.string(), ApiV2Response::class.java)
                            ?.toErrorResult() ?: Result.unknownException())
                    }

                } catch (e: Exception) {
                    Result.Error(e)
                }
                callback.onResponse(this@ResultCallV2, Response.success(result))
            }

            override fun onFailure(call: Call<ApiV2Response<*>>, throws: Throwable) {
                // Transport failures also go through onResponse, so the callback's onFailure is
                // never invoked.
                callback.onResponse(this@ResultCallV2, Response.success(Result.Error(throws)))
            }
        })
    }

    override fun clone(): Call<Result<*>> {
        return ResultCallV2(proxy.clone())
    }

    override fun cancel() = proxy.cancel()

    override fun request(): Request = proxy.request()

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun isCanceled(): Boolean = proxy.isCanceled


    override fun timeout(): Timeout {
        return proxy.timeout()
    }

}
