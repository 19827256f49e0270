/*
 * Provides the Retrofit instance used for file downloads. It shares one OkHttp client with a short
 * connect timeout and half-hour read, write and call limits. The Retrofit instance is built lazily
 * on first access under a lock.
 */
package com.solmevex.ztqcorelib.net.data.service

import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The 1800-second limits allow a single large download to run up to 30 minutes before the call is
 * cut off.
 */
object DownloadService {

    /**
     * okHttpClient
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(1800, TimeUnit.SECONDS)
        .callTimeout(1800, TimeUnit.SECONDS)
        .writeTimeout(1800, TimeUnit.SECONDS)
        .build()

    /**
     * retrofit
     */
    val retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The Gson converter is never used by the streaming DownloadApi, which returns a raw
        // ResponseBody.
        Retrofit.Builder()
            .baseUrl(NetConstants.serverUrl("http://www.weather-service.example:8099/ftp/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
