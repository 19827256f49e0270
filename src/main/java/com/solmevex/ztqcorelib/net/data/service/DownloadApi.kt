/*
 * Declares a streaming GET of any given URL, returning the raw body unbuffered for the caller.
 */
package com.solmevex.ztqcorelib.net.data.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @GET
    @Streaming
    suspend fun download(@Url url: String): Response<ResponseBody>
}
