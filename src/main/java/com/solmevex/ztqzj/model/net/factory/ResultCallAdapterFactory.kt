/*
 * Retrofit call adapter factory that decodes a response body into a chosen envelope type and lets
 * a wrapper turn it into a Result. Each instance is fixed to one envelope class and one wrapper,
 * chosen through the companion functions. get decides for each API method whether it applies, and
 * adapt hands each call to the wrapper.
 */
package com.solmevex.ztqzj.model.net.factory

import com.google.gson.reflect.TypeToken
import com.solmevex.ztqzj.model.net.response.ApiCommonResponse
import com.solmevex.ztqzj.model.net.response.ApiEncryptDataResponse
import com.solmevex.ztqzj.model.net.response.ApiResponse
import com.solmevex.ztqzj.model.net.response.ApiV2Response
import com.solmevex.ztqzj.model.net.response.Result
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Hands each `suspend fun …: Result<T>` of an API to one ResultCall* wrapper: the body is read as
 * `envelope<T>` and the wrapper turns it into a Result. Other return types are left to Retrofit.
 */
@Suppress("UNCHECKED_CAST")
class ResultCallAdapterFactory private constructor(
    private val envelope: Class<*>,
    private val wrap: (Call<*>) -> Call<Result<*>>,
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Retrofit presents a suspend function returning Result<T> as Call<Result<T>>; any other
        // shape returns null, so the next factory is tried.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        // Example: Result<HourForecastDataBean> with ApiResponse as the envelope gives
        // ApiResponse<HourForecastDataBean>, the type the Gson converter parses.
        val bodyType = TypeToken.getParameterized(envelope, getParameterUpperBound(0, resultType)).type
        return object : CallAdapter<Any, Call<Result<*>>> {
            override fun responseType(): Type = bodyType
            /**
             * The cast inside wrap holds because the raw type of responseType is always the
             * envelope class.
             */
            override fun adapt(call: Call<Any>): Call<Result<*>> = wrap(call)
        }
    }

    companion object {
        /** ApiResponse: code 200..299 */
        fun create() = ResultCallAdapterFactory(ApiResponse::class.java) { ResultCall(it as Call<ApiResponse<*>>) }

        /** ApiV2Response: success flag */
        fun createV2() = ResultCallAdapterFactory(ApiV2Response::class.java) { ResultCallV2(it as Call<ApiV2Response<*>>) }

        /** ApiCommonResponse: code 0 */
        fun createCommon() = ResultCallAdapterFactory(ApiCommonResponse::class.java) { ResultCallCommon(it as Call<ApiCommonResponse<*>>) }

        /** ApiEncryptDataResponse: code 0 inside DS */
        fun createEncrypt() =
            ResultCallAdapterFactory(ApiEncryptDataResponse::class.java) { ResultCallEncrypt(it as Call<ApiEncryptDataResponse<*>>) }
    }
}
