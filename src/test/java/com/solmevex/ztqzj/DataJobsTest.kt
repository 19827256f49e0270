/*
 * Runs each repository from the app's dependency graph under Robolectric and checks what it
 * returns, then builds the four Retrofit envelopes by hand to see how each reads an error status.
 * Repository results are unwrapped through data(), or through refusal() where the call is expected
 * to be turned down. The user test and the decision-desk test both log in with SMS_CODE before
 * anything that needs a signed-in user, so that order matters. The last test never reaches a
 * server, because its interceptor answers every request itself.
 */
package com.solmevex.ztqzj

import android.graphics.Bitmap
import android.os.Build
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import com.solmevex.ztqzj.model.net.factory.ResultCallAdapterFactory
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.service.ZjApi
import com.solmevex.ztqzj.model.net.service.ZjCommonApi
import com.solmevex.ztqzj.model.net.service.ZjEncryptApi
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LatLngDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.toBean
import com.solmevex.ztqzj.module.home.v2.data.bean.enumbean.FbtType
import com.solmevex.ztqzj.module.home.v2.data.bean.user.FeedbackBodyBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.FeedbackImageBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UpdateUserBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserType
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexType
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnSignalLevel
import com.solmevex.ztqzj.module.loading.data.bean.AppDeviceBean
import com.solmevex.ztqzj.utils.DeviceUtils
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Each data job through the repository the app uses, against the server stand-in (started with -Dstub.smsCode=123456). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DataJobsTest {

    /**
     * A getter rather than a stored value, so each access reads the graph of the application
     * Robolectric set up for the running test.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as TestApp).graph

    @Test
    fun commonRepositoryOffersTheVersionTheConfigPagesAndTheApk() {
        val repo = graph.commonRepository
        val version = repo.getNewSoftVersionFlow().data()
        assertEquals("20011" to "app/ztqzj_20011.apk", version.version to version.filePath)
        assertTrue(repo.getAppConfigFlow("1005").data().confVal.endsWith("/page/agreement.html"))
        assertEquals(true, repo.trackingPoint("1").data())

        val url = NetConstants.serverUrl("https://updates.example/files/img/${version.filePath}")
        // downloadApkFlow emits nullable pairs, and first waits for the one whose second half
        // holds the file. If that never arrives, withTimeout ends the wait after ten seconds and
        // the test fails instead of hanging.
        val done = runBlocking { withTimeout(10_000) { repo.downloadApkFlow(url, version.fileSize).first { it?.second != null } } }!!
        // A finished download reports 100 as its first value, and the saved file must be exactly
        // the byte count the version record announced.
        assertEquals(100 to version.fileSize, done.first to done.second!!.length())
    }

    @Test
    fun userRepositoryLogsInWithTheSentCodeOnlyAndEditsTheUser() {
        val repo = graph.userRepository
        val phone = "13812345678"
        assertEquals(true, repo.sendVerifyCodeFlow(phone).data())
        assertEquals("验证码错误", repo.smsLoginFlow(phone, "000000").refusal())

        val user = repo.smsLoginFlow(phone, SMS_CODE).data()
        // The returned number is masked to its first three and last four digits, so 13812345678
        // reads 138****5678.
        assertEquals("138****5678" to UserType.NORMAL, user.phoneNum to user.userType)
        // After login, the repository hands back the same user from getUserData as the login
        // produced.
        assertEquals(user, repo.getUserData())
        assertEquals(1, repo.getUserShareFlag().data().shareFlag)

        // A 4×4 bitmap is enough to send an avatar upload through updateUserDataFlow.
        val avatar = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        assertEquals(true, repo.updateUserDataFlow(UpdateUserBean("小浙"), avatar, "avatar.png").data())
        val edited = repo.currentUserInfoFlow.data()!!
        assertEquals("小浙", edited.userName)
        // The new avatar path is built from the phone number, here starting with
        // /avatar/u13812345678-.
        assertTrue(edited.avatar!!.startsWith("/avatar/u$phone-"))
    }

    @Test
    fun cityRepositoryKeepsTheSavedCities() {
        val repo = graph.cityRepository
        // Looks up both towns by their codes; the !! fails the test at once if either code is
        // unknown.
        val (xihu, haishu) = listOf("330106", "330203").map { repo.getTownByCityCode(it)!! }
        repo.setMainCity(xihu)
        // Xihu is added twice and only Haishu is flagged true, yet the list reads back as 330203
        // then 330106. So the flagged city is placed first and a repeated city is stored once.
        listOf(xihu to false, haishu to true, xihu to false).forEach { (city, first) -> repo.addMainCityList(city, first) }
        repo.setFavoriteCity(haishu)
        repo.saveFamilyCityList(listOf(haishu, xihu))
        repo.setAutoLocation(true)

        assertEquals("西湖区", repo.getMainCity()?.NAME)
        assertEquals(listOf("330203", "330106"), repo.getMainCityList().map { it.ID })
        assertEquals(haishu, repo.getFavoriteCity())
        assertEquals(listOf(haishu, xihu), repo.getFamilyCityList())
        assertTrue(repo.isAutoLocation())
        repo.removeFavoriteCity()
        assertNull(repo.getFavoriteCity())
    }

    @Test
    fun weatherRepositoryAnswersForThePlaceAskedAbout() {
        val repo = graph.weatherRepository
        // Asking about two places catches any answer that ignores the coordinates or the code it
        // was given.
        for ((place, code, district) in listOf(Triple(XIHU, "330106", "西湖区"), Triple(HAISHU, "330203", "海曙区"))) {
            val live = repo.getRealTimeDataByLonLatFlow(place.longitude, place.latitude).data()
            assertEquals(district, live.single { it.type == "pub_StationName" }.value)
            val hours = repo.queryHourForeWeatherDataFlow(place.longitude, place.latitude).data()
            // Each of the 24 hourly grid ids is the area code joined to the hour index, for
            // example 330106-0 through 330106-23.
            assertEquals(List(24) { "$code-$it" }, hours.map { it.gridId })
            assertEquals(List(7) { code }, repo.day7forecastFlow(code).data().items.map { it.areacode })
        }
        // Asking by the DRESS method name must return that one index and no other.
        val dress = repo.getMeteIndexByLonLatFlow(XIHU.longitude, XIHU.latitude, MeteIndexType.DRESS.typeMethodName).data()
        assertEquals(listOf(MeteIndexType.DRESS), dress.map { it.name })
        assertEquals(listOf("天气科普", "决策气象服务"), repo.queryAdsListFlow().data().map { it.title }.take(2))
    }

    @Test
    fun popularScienceListEndsWithAnEmptyPage() {
        val repo = graph.weatherRepository
        // With a page size of 10, page 1 holds 7 records and page 2 holds none. A null records
        // list would read as a null size and fail both checks.
        assertEquals(7, repo.getPopularSciencePageList(10, 1).data().records?.size)
        assertEquals(0, repo.getPopularSciencePageList(10, 2).data().records?.size)
    }

    @Test
    fun mapRepositoryAnswersFramesLegendAndRainTip() {
        val repo = graph.mapRepository
        // The minute-rain frames come back as 12 entries, all tagged rainMin.
        val frames = repo.queryHourForeFbtByTypeFlow(FbtType.RAIN_MIN.type).data()
        assertEquals(List(12) { "rainMin" }, frames.map { it.type })
        assertEquals("℃", repo.getFbtCardConf(FbtType.TEMPERATURE.type).data().unit)
        assertTrue(repo.getRainTipResult(XIHU.longitude, XIHU.latitude).data().rainTip!!.startsWith("杭州市西湖区"))
    }

    @Test
    fun classicMapRepositoryAnswersForecastStatisticsAndImages() {
        val repo = graph.classicMapRepository
        assertEquals(24, repo.getHourForecastFlow(XIHU.toBean()).data().items.size)
        assertEquals("杭州市西湖区", repo.getDataStatisticsFlow(DataStatisticsUpBean(XIHU.longitude, XIHU.latitude, 3)).data().address)
        val spots = repo.getColorSpotList("hour", "RAIN").data()
        assertEquals(24, spots.items.size)
        // The first colour spot's image is fetched through the same repository. Bytes 1 to 3 of
        // any PNG file spell PNG, which is what the next line checks.
        val image = runBlocking { repo.downloadFile(spots.items.first().colorSpotPath!!) }!!.bytes()
        assertEquals("PNG", String(image, 1, 3, Charsets.US_ASCII))
    }

    @Test
    fun jcRepositoryServesTheDecisionDeskToAJcUser() {
        val phone = "13900001111"
        // Logs in with a second number so that the decision-desk calls below run as a signed-in
        // user.
        graph.userRepository.run { sendVerifyCodeFlow(phone).data(); smsLoginFlow(phone, SMS_CODE).data() }
        val repo = graph.jcRepository
        assertEquals(listOf("监测预报", "预警服务"), repo.getJcMenuListFlow().data().map { it.columnName })
        assertEquals("重要天气提示", repo.getJcCardFlow().data().imgData?.title)
        assertEquals(3, repo.queryWeatherSerContentFlow().data().size)
        assertEquals(listOf("重要天气报告", "气象专报", "气候公报"), repo.queryReportFileDataFlow().data().fileList?.map { it.columnTitleName })
        // Reports of type 102 come back newest issue first, from 3 down to 1.
        assertEquals(listOf(3, 2, 1).map { "气象专报第${it}期" }, repo.queryReportFileByTypeFlow("102").data().map { it.fileName })
        // The active warning summary lists every WarnSignalLevel once, in the enum's declaration
        // order.
        assertEquals(WarnSignalLevel.values().toList(), repo.getActiveWarnStatFlow(XIHU.longitude, XIHU.latitude).data().list?.map { it.signalLevel })
    }

    @Test
    fun mineRepositorySendsFeedbackWithImages() {
        // One small image goes along with the text, so the upload carries a file part as well as
        // the body.
        val image = FeedbackImageBean("feekback_0.png", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        assertEquals(true, graph.mineRepository.userFeedback(FeedbackBodyBean("地图加载慢"), listOf(image)).data())
    }

    @Test
    fun loadingRepositoryRegistersTheDevice() {
        // Fills the device record from the running build's model and release, plus the Xihu
        // coordinates and city id.
        val device = AppDeviceBean(
            DeviceUtils.deviceCode(), "10001", "v2.0.0", 2, Build.MODEL, Build.VERSION.RELEASE, "1080*2400",
            XIHU.latitude, XIHU.longitude, cityId = "330106",
        )
        assertEquals(true, graph.loadingRepository.initAppDeviceFlow(device).data())
    }

    @Test
    fun netRepositoryDownloadsAFileToItsPlace() {
        val url = NetConstants.serverUrl("https://service.example/zlqx/img/report/10101.pdf")
        runBlocking { graph.netRepository.downloadFile(url) }
        // downloadFile saves the file at the path that getAbsolutePathFromUrl derives from the
        // same URL. ISO_8859_1 maps each byte to one character, so binary PDF content reads back
        // without decoding errors.
        val text = File(graph.netRepository.getAbsolutePathFromUrl(url)).readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF") && "/zlqx/img/report/10101.pdf" in text)
    }

    /** An error status whose body holds the server's refusal reads as that refusal, in each envelope the services use. */
    @Test
    fun anErrorStatusReadsAsTheServersRefusal() = runBlocking {
        // The interceptor never calls proceed, so every request ends with status 401 and the given
        // JSON as its body. Only the call adapter and the converter decide the result.
        fun <T> service(factory: CallAdapter.Factory, api: Class<T>, refusal: String): T = Retrofit.Builder()
            .baseUrl("http://www.weather-zj.example/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
                    .body(refusal.toResponseBody("application/json".toMediaType())).build()
            }.build())
            .addCallAdapterFactory(factory).addConverterFactory(GsonConverterFactory.create()).build().create(api)
        // One call per envelope: code with message, code with msg and success, code with msg
        // alone, and an outer return wrapper whose DS object holds code and msg.
        val results = listOf(
            service(ResultCallAdapterFactory.create(), ZjApi::class.java, """{"code":401,"message":"请先登录","timestamp":"0"}""")
                .getHourForecast(LatLngDataBean()),
            service(ResultCallAdapterFactory.createV2(), ZjV2Api::class.java, """{"code":401,"msg":"请先登录","success":false}""")
                .queryAdsList(),
            service(ResultCallAdapterFactory.createCommon(), ZjCommonApi::class.java, """{"code":401,"msg":"请先登录"}""")
                .getRealTimeDataByLonLat(XIHU.longitude, XIHU.latitude),
            service(ResultCallAdapterFactory.createEncrypt(), ZjEncryptApi::class.java, """{"returnCode":"0","returnMessage":"","DS":{"code":401,"msg":"请先登录"}}""")
                .getMeteIndexByLonLat(XIHU.longitude, XIHU.latitude, MeteIndexType.DRESS.typeMethodName),
        )
        // The cast fails the test unless every call became Result.Error. Each error's message must
        // be the refusal text taken from its envelope.
        assertEquals(List(4) { "请先登录" }, results.map { (it as Result.Error).throws.message })
    }
}
