/*
 * Declares suspend Retrofit GET calls that return a device's menu list for a serial number and the
 * playback configuration list, each wrapped in HttpResponse.
 */
package com.solmevex.ztqcorelib.net.data.service

import com.solmevex.ztqcorelib.net.data.model.bean.MediaBean
import com.solmevex.ztqcorelib.net.data.model.bean.MenuBean
import com.solmevex.ztqcorelib.net.data.model.response.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The paths have no leading slash, so Retrofit resolves them under the base URL's own path instead
 * of replacing it.
 */
interface HttpApi {

    /**
     * 查询设备菜单
     * @param sn String
     */
    @GET("api_anxi/location/common/locationDevice/queryDeviceMenu")
    suspend fun queryDeviceMenu(@Query("sn") sn: String): HttpResponse<MutableList<MenuBean>>

    /**
     * 南平定位视频 - 获取播放配置
     */
    @GET("api_anxi/location/nanping/npFootageConf/queryPlayConf")
    suspend fun queryPlayConf(): HttpResponse<MutableList<MediaBean>>

}
