/*
 * Declares the app's Retrofit endpoints for ad banners, disaster warnings, weather map legends and
 * forecasts, living indexes, popular-science pages, device registration and location upload, SMS
 * login and user profile, feedback, decision-service menus, cards and report files, app config,
 * rain tips and operation logging. Each method is a suspend function whose reply is wrapped in
 * Result with the matching bean as payload. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that builds this interface; weather, warning and report endpoints
 * sit under api/api/, device endpoints under api/appDevice/, and login endpoints under api/login/.
 * Reads use GET with query parameters, while writes post a bean as the body, except
 * sendVerifyCode, which posts the mobile number as a query parameter, and getCurrentUserInfo,
 * which posts nothing.
 */
package com.solmevex.ztqzj.model.net.service

import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.bean.TrackingPointBean
import com.solmevex.ztqzj.model.bean.UpdateLocationBodyBean
import com.solmevex.ztqzj.model.bean.VersionInfoBean
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcCardDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileItemBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcServiceContentBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.FeedbackBodyBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.ShareFlagBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.SmsLoginBodyBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UpdateUserBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserInfoBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastBeanV2
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.LifeIndexBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapLegendDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.PopularScienceDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnActiveStatisticsDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.loading.data.bean.AppDeviceBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, so renaming a path or
 * query key changes the request actually sent, with no compile-time check against the server. In
 * updateUser and userFeedback the bean goes out as the multipart part named body, converted by the
 * configured converter, next to the file parts; updateUser's file may be null, and Retrofit leaves
 * a null part out, so the profile can change without a new avatar. queryAdsList uses type 1 when
 * the caller passes none. Because the methods suspend and return no Response, a non-2xx reply is
 * thrown as an HttpException instead of arriving as a Result, and getCurrentUserInfo is the only
 * endpoint whose Result may carry a null user.
 */
interface ZjV2Api {

    /**
     * 获取广告轮播列表
     */
    @GET("api/appDevice/queryAdsList")
    suspend fun queryAdsList(
        @Query("type") type: Int = 1
    ): Result<List<BannerInfoBean>>

    /**
     * 获取灾害预警列表
     */
    @GET("api/api/warn/getActiveWarn")
    suspend fun getActiveWarn(
        @Query("lon") lon: Double,
        @Query("lat") lat: Double,
        @Query("areaCode") areaCode: String
    ): Result<List<WarnBean>>

    /**
     * 获取活动预警统计
     */
    @GET("api/api/warn/getActiveWarnStat")
    suspend fun getActiveWarnStat(
        @Query("lon") lon: Double,
        @Query("lat") lat: Double
    ): Result<WarnActiveStatisticsDataBean>

    /**
     * 地图图例配置信息
     */
    @GET("api/api/weather/getFbtCardConf")
    suspend fun getFbtCardConf(
        @Query("type") type: String
    ): Result<MapLegendDataBean>

    /**
     * 逐小时天气配置图例图标
     */
    @GET("api/api/weather/queryHourForeFbtByType")
    suspend fun queryHourForeFbtByType(
        @Query("type") type: String
    ): Result<List<MapFbtBean>>

    /**
     * 逐小时天气
     */
    @GET("api/api/weather/queryHourForeWeatherData")
    suspend fun queryHourForeWeatherData(
        @Query("lon") lon: Double,
        @Query("lat") lat: Double
    ): Result<List<HourForecastBeanV2>>

    /**
     * 最新生活指数
     */
    @GET("api/api/weather/queryLastestLivingIndexData")
    suspend fun queryLastestLivingIndexData(
        @Query("lon") lon: Double,
        @Query("lat") lat: Double
    ): Result<List<LifeIndexBean>>

    /**
     * 检查是否可以更新
     */
    @GET("api/appDevice/getNewSoftVersion")
    suspend fun getNewSoftVersion(@Query("softId") softId: String): Result<VersionInfoBean>

    /**
     * 科普分页列表
     */
    @GET("api/api/weatherPst/pageWeatherPst")
    suspend fun getPopularSciencePageList(@Query("pageSize") pageSize: Int, @Query("currentPage") currentPage: Int):Result<PopularScienceDataBean>

    /**
     * 初始化设备
     */
    @POST("api/appDevice/initAppDevice")
    suspend fun initAppDevice(@Body body: AppDeviceBean): Result<Boolean>

    /**
     * 短信登录
     */
    @POST("api/login/smsLogin")
    suspend fun smsLogin(@Body body: SmsLoginBodyBean): Result<UserInfoBean>

    /**
     * 检查用户是否分享过
     */
    @GET("api/login/getUserShareFlag")
    suspend fun getUserShareFlag(): Result<ShareFlagBean>

    /**
     * 更新用户信息及头像
     */
    @Multipart
    @POST("api/login/updateUser")
    suspend fun updateUser(
        @Part("body") body: UpdateUserBean,
        @Part file: MultipartBody.Part?,
    ): Result<Boolean>

    /**
     * 用户反馈
     */
    @Multipart
    @POST("api/appDevice/userFeedback")
    suspend fun userFeedback(@Part("body") body: FeedbackBodyBean, @Part parts: List<MultipartBody.Part>): Result<Boolean>

    /**
     * 获取当前用户信息
     */
    @POST("api/login/getCurrentUserInfo")
    suspend fun getCurrentUserInfo(): Result<UserInfoBean?>

    /**
     * 获取用户决策服务菜单
     */
    @GET("api/login/getUserJcfwData")
    suspend fun getJcMenuList(): Result<List<JcMenuBean>>

    /**
     * 获取用户监测卡片
     */
    @GET("api/api/jcfw/getJcfwCustomCard")
    suspend fun getJcCard(): Result<JcCardDataBean>

    /**
     * 获取天气服务单位
     */
    @GET("api/api/jcfw/queryWeatherSerContent")
    suspend fun queryWeatherSerContent(): Result<List<JcServiceContentBean>>
    /**
     * 获取报告文件数据
     */
    @GET("api/api/jcfw/queryReportFileData")
    suspend fun queryReportFileData(): Result<JcFileBean>

    /**
     * 按栏目获取报告文件列表
     */
    @GET("api/api/jcfw/queryReportFileByType")
    suspend fun queryReportFileByType(@Query("columnId") columnId: String): Result<List<JcFileItemBean>>
    /**
     * 发送验证码
     */
    @POST("api/login/sendVerifyCode")
    suspend fun sendVerifyCode(@Query("mobile") phoneNumber: String): Result<Boolean>

    /**
     * 上传位置
     */
    @POST("api/appDevice/uploadLocation")
    suspend fun uploadLocation(@Body body: UpdateLocationBodyBean): Result<Boolean>

    /**
     * 获取应用配置
     */
    @GET("api/appDevice/getAppConfig")
    suspend fun getAppConfig(@Query("id") id: String): Result<AppConfigBean>

    /**
     * 降水提示
     */
    @GET("api/api/weather/getRainTipResult")
    suspend fun getRainTipResult(
        @Query("lon") lon: Double,
        @Query("lat") lat: Double
    ): Result<RainTipsBean>

    /**
     * 上报埋点
     */
    @POST("api/appDevice/appOperLog")
    suspend fun trackingPoint(@Body body: TrackingPointBean): Result<Boolean>

}
