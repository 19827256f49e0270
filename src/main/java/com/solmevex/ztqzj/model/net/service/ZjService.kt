/*
 * Builds, on first use, the two Retrofit clients for the v1 service; both share one OkHttpClient
 * and its connection pool.
 */
package com.solmevex.ztqzj.model.net.service

import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import com.solmevex.ztqzj.model.net.factory.ResultCallAdapterFactory
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofits of the v1 map service (ZjApi, envelope ApiResponse) and its file download (ZjDownloadApi).
 */
object ZjService {

    /**
     * Each phase is capped at 10 seconds, and callTimeout also caps the whole call at 10 seconds.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * SYNCHRONIZED lazy: the first caller builds the client, and every later caller gets that same
     * instance.
     */
    val retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(NetConstants.serverUrl("http://www.weather-zj.example:8081/zjv1/"))
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * It has no converter or call adapter, so its interfaces are limited to Retrofit's built-in
     * types such as ResponseBody.
     */
    val downloadRetrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(NetConstants.serverUrl("http://www.weather-zj.example:8081/zjv1file/"))
            .client(okHttpClient)
            .build()
    }
}
