/*
 * Wires HttpApi calls through an OkHttp client whose interceptor logs every response body and
 * stores it in the database under its request path. The response is then rebuilt so Retrofit can
 * still parse it. The api and database fields come from the application's Hilt entry points when
 * the object first loads.
 */
package com.solmevex.ztqcorelib.net.data.service

import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.logi
import com.solmevex.ztqcorelib.net.data.di.NetEntryPoint
import com.solmevex.ztqlibcore.database.data.Database
import com.solmevex.ztqlibcore.database.data.di.DatabaseEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpService {

    /**
     * All four timeouts are 10 seconds, so any slow endpoint fails fast.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addInterceptor { chain ->

            val request = chain.request()
            // The leading slash is stripped so the stored key matches the relative API path, e.g.
            // "/api_anxi/x" becomes "api_anxi/x".
            val path = request.url.toUrl().path.let {
                if (it.first() == '/') {
                    it.substring(1)
                } else {
                    it
                }
            }

            val response = chain.proceed(request)

            // An OkHttp body can be read only once, so the string is kept here and reused for
            // logging, storage and the rebuilt body.
            val responseBodyString = response.body?.string().also {
                if (it != null) {
                    logi(it, "NetService")
                }
            }

            // The database also receives a null string when the response has no body.
            database.insertPack(path, responseBodyString)

            // A missing body becomes an empty string body with no content type.
            response.newBuilder()
                .body((responseBodyString ?: "").toResponseBody(response.body?.contentType()))
                .build()
        }
        .build()


    val retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(NetConstants.serverUrl("http://www.weather-api.example:8090/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    val api: HttpApi = EntryPointAccessors.fromApplication(
        getApplication(),
        NetEntryPoint::class.java
    ).httpAPi


    /**
     * The interceptor reads this only when a request runs, so declaring it after the client is not
     * a problem.
     */
    val database: Database = EntryPointAccessors.fromApplication(
        getApplication(),
        DatabaseEntryPoint::class.java
    ).getDatabase()

}
