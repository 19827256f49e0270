/*
 * Builds the OkHttp and Retrofit stack for the ZtqAPI service. Its interceptor rewrites only
 * multipart requests. It finds the form part named "p", takes the JSON fields interfacePath and
 * userId out of it, and sends them instead as headers, together with a signed Authorization header
 * and a fixed icon_version. Every other part is copied unchanged. Non-multipart requests pass
 * through untouched.
 */
package com.solmevex.ztqcorelib.net.data.service

import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.text.TextUtils
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.md5
import com.solmevex.ztqcorelib.net.data.di.NetEntryPoint
import com.solmevex.ztqcorelib.net.data.factory.RetrofitConverterFactory
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * @Description: Retrofit
 */
object ZtqService {

    /**
     * The rebuilt request always starts from a fresh header set, so any headers on the original
     * multipart request are dropped.
     */
    val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addInterceptor { chain: Interceptor.Chain ->
            val originalRequest = chain.request()
            val body = originalRequest.body
            if (body is MultipartBody) {
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                // Every rewritten multipart request carries icon_version 4.0, even when no "p"
                // part is found.
                val headerBuilder = Headers.Builder().add("icon_version", "4.0")
                for (part in body.parts) {
                    // 从 Content-Disposition 中解析字段名
                    val headers = part.headers
                    // Parts without headers have no field name and are copied as they are.
                    if (headers == null) {
                        builder.addPart(part)
                        continue
                    }
                    val s = headers["Content-Disposition"]
                    if (!s.isNullOrEmpty() && s.contains("name")) {
                        // The field name is everything after "name=" with quotes removed, e.g.
                        // form-data; name="p" gives p.
                        val value = s.substring(s.indexOf("name=") + "name=".length)
                        val key = value.replace("\"", "")
                        if ("p" == key) {
                            //说明是参数
                            val requestBody = part.body
                            // The part body is written into a buffer to read its JSON text, and a
                            // new text/plain body is then built from what is left.
                            val buffer = Buffer()
                            requestBody.writeTo(buffer)
                            val json = buffer.readUtf8()
                            try {
                                val jsonObject = JSONObject(json)
                                // Removing the two fields strips them from the JSON body sent on,
                                // so they travel only as headers.
                                val interfacePath = jsonObject.remove("interfacePath") as String
                                val userId = jsonObject.remove("userId") as String
                                // The path header is set only when interfacePath is non-empty,
                                // while user_id is always added.
                                if (!TextUtils.isEmpty(interfacePath)) {
                                    headerBuilder.add("path", interfacePath)
                                }
                                headerBuilder.add("user_id", userId)
                                headerBuilder.add("Authorization", getAuthorization(userId))
                                builder.addPart(
                                    headers,
                                    RequestBody.create(
                                        "text/plain".toMediaTypeOrNull(),
                                        jsonObject.toString()
                                    )
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else {
                            builder.addPart(part)
                        }
                    } else {
                        builder.addPart(part)
                    }
                }
                // The method is kept and the body swapped, so this interceptor never changes the
                // URL.
                val newRequest = originalRequest.newBuilder()
                    .method(originalRequest.method, builder.build())
                    .headers(headerBuilder.build())
                    .build()

                chain.proceed(newRequest)
            } else {
                chain.proceed(originalRequest)
            }
        }
        .build()

    /**
     * The signature is the MD5 of a fixed prefix followed by the millisecond timestamp and the
     * userId, e.g. timestamp 123 with userId "42" hashes the prefix plus "12342". This gives each
     * request a fresh value.
     */
    private fun getAuthorization(userId: String): String {
        val timestamp = System.currentTimeMillis()
        return "appid=YOUR_APP_ID,timestamp=$timestamp,signature=${"YOUR_APP_IDYOUR_APP_KEY${timestamp}${userId}".md5()}"
    }

    /**
     * Parsing uses RetrofitConverterFactory instead of Gson.
     */
    val retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(NetConstants.serverUrl("http://www.weather-service.example:8096/ztq30_fj_jc/"))
            .addConverterFactory(RetrofitConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     *  api
     */
    val api: ZtqAPI = EntryPointAccessors.fromApplication(
        getApplication(),
        NetEntryPoint::class.java
    ).ztqApi
}
