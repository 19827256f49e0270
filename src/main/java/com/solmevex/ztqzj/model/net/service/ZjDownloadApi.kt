/*
 * Fetches one file as a streamed body that the caller must read and close; null parameters are
 * left out of the query.
 */
package com.solmevex.ztqzj.model.net.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * v1 map images (ZjService.downloadRetrofit): raw bytes.
 */
interface ZjDownloadApi {

    @GET("file/download")
    @Streaming
    suspend fun downloadFile(@Query("filePath") filePath: String?, @Query("region") region: String?): Response<ResponseBody>
}
