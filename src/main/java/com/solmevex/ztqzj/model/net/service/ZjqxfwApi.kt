/*
 * Retrofit service that fetches the seven-day forecast for an area code, sent as the areacode
 * query parameter.
 */
package com.solmevex.ztqzj.model.net.service

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WeekForecastDataBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ZjqxfwApi {

    /**
     * 7天天气预报
     */
    @GET("api69/day7forecast")
    suspend fun day7forecast(@Query("areacode") areaCode: String): Result<WeekForecastDataBean>

}
