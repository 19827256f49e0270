/*
 * Builds the four v2 Retrofit clients lazily around one shared OkHttpClient, so every v2 request
 * passes through the same token interceptor. The interceptor reads the user's token from the Hilt
 * entry point on each request. A sign-in or sign-out therefore takes effect on the next call
 * without rebuilding any client.
 */
package com.solmevex.ztqzj.model.net.service

import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import com.solmevex.ztqzj.model.di.CommonEntryPoint
import com.solmevex.ztqzj.model.net.factory.ResultCallAdapterFactory
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofits of the v2 services: ZjV2Api (ApiV2Response), ZjCommonApi (ApiCommonResponse),
 * ZjqxfwApi (ApiV2Response) and ZjEncryptApi (ApiEncryptDataResponse). Requests carry the signed-in
 * user's token as the header `tokenName: tokenValue`.
 */
object ZjV2Service {

    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val token = runCatching {
                // Any failure while resolving the user, including a Hilt graph that is not ready,
                // yields null, and the request is sent untouched.
                EntryPointAccessors.fromApplication(getApplication(), CommonEntryPoint::class.java)
                    .userRepository.getUserData()?.token
            }.getOrNull()
            val name = token?.tokenName
            val value = token?.tokenValue
            // The header is added only when both name and value are non-empty; header() replaces
            // any earlier value for that name.
            chain.proceed(
                if (name.isNullOrEmpty() || value.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header(name, value).build()
            )
        }
        .build()

    /**
     * Each client gets its own envelope through the call adapter factory and parses JSON with
     * Gson.
     */
    private fun build(url: String, factory: CallAdapter.Factory): Retrofit = Retrofit.Builder()
        .baseUrl(NetConstants.serverUrl(url))
        .addCallAdapterFactory(factory)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()

    val retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        build("http://www.weather-zj.example:8082/zjv2/", ResultCallAdapterFactory.createV2())
    }

    val retrofitCommon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        build("http://www.weather-zj.example:8082/zjcommon/", ResultCallAdapterFactory.createCommon())
    }

    /**
     * Same ApiV2Response envelope as retrofit, under another base path.
     */
    val retrofitZjqxfw by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        build("http://www.weather-zj.example:8082/zjqxfw/", ResultCallAdapterFactory.createV2())
    }

    val retrofitZjEncrypt by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        build("http://www.weather-zj.example:8082/zjencrypt/", ResultCallAdapterFactory.createEncrypt())
    }
}
