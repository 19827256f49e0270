/*
 * Declares one request: the returned Retrofit Call sends nothing until it is executed or enqueued,
 * and each Call instance can run only once.
 */
package com.solmevex.ztqcorelib.net.data.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Pack endpoint: RetrofitConverterFactory turns the pack into a multipart body, the answer is the
 * pack's down JSON as text. The pack is a BasePackUp; it is typed Any because Retrofit rejects
 * the wildcard type BasePackUp<*> for a parameter.
 */
interface ZtqAPI {
    @POST("pack")
    fun getData(@Body pack: Any): Call<String>?
}
