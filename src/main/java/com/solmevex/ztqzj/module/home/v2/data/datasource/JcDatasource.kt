/*
 * Thin suspend wrappers that forward each call directly to ZjV2Api and return its Result
 * unchanged, so any error handling or parsing comes from the API layer. The class holds no state
 * beyond the injected api.
 */
package com.solmevex.ztqzj.module.home.v2.data.datasource

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcCardDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileItemBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcServiceContentBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnActiveStatisticsDataBean

import javax.inject.Inject

class JcDatasource @Inject constructor(private val api: ZjV2Api) {
    suspend fun queryWeatherSerContent(): Result<List<JcServiceContentBean>> = api.queryWeatherSerContent()
    suspend fun queryReportFileData(): Result<JcFileBean> = api.queryReportFileData()
    suspend fun getJcMenuList(): Result<List<JcMenuBean>> = api.getJcMenuList()
    /**
     * columnId is passed through as given, with no validation, so an empty or unknown id reaches
     * the service unchanged.
     */
    suspend fun queryReportFileByType(columnId: String): Result<List<JcFileItemBean>> = api.queryReportFileByType(columnId)
    /**
     * Coordinates are forwarded in lon, lat order, the same order this method takes them.
     */
    suspend fun getActiveWarnStat(lon: Double, lat: Double): Result<WarnActiveStatisticsDataBean> = api.getActiveWarnStat(lon, lat)
    suspend fun getJcCard(): Result<JcCardDataBean> = api.getJcCard()
}
