package com.solmevex.ztqzj.model.net.service

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Meteorological indices (ZjV2Service.retrofitZjEncrypt, envelope ApiEncryptDataResponse).
 */
interface ZjEncryptApi {

    /**
     * 气象指数，method 为 MeteIndexType.typeMethodName
     */
    @GET("api/index/getMeteIndexByLonLat")
    suspend fun getMeteIndexByLonLat(
        @Query("lon") lon: Double,
        @Query("lat") lat: Double,
        @Query("method") method: String
    ): Result<List<MeteIndexBean>>
}
