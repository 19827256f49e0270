/*
 * Builds the test application and its object graph by calling the DI modules' provider functions
 * by hand, and adds helpers that unwrap repository flows. TestApp hands out the graph as its
 * generated component, so code that looks up an entry point from the application gets this Graph,
 * which implements CommonEntryPoint. The graph is built lazily on first use. Each property in it
 * is created once per Graph, and repositories built from the same zjV2Api or netDataSource share
 * those instances. data(), refusal() and firstOnLooper turn a flow's first value into a plain
 * value for assertions.
 */
package com.solmevex.ztqzj

import com.amap.api.maps.model.LatLng
import com.solmevex.ztqcorelib.core.ui.BaseApplication
import com.solmevex.ztqcorelib.net.data.di.NetModule
import com.solmevex.ztqzj.model.di.CommonEntryPoint
import com.solmevex.ztqzj.model.di.CommonModule
import com.solmevex.ztqzj.model.net.di.ZjNetModule
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.response.ZjNetException
import com.solmevex.ztqzj.module.home.v1.data.repository.HomeMapRepository
import com.solmevex.ztqzj.module.loading.data.di.LoadingModule
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.shadows.ShadowLooper
import com.solmevex.ztqzj.module.home.v1.data.di.HomeModule as ClassicHomeModule
import com.solmevex.ztqzj.module.home.v2.data.di.HomeModule

/** The app with its singleton component, so entry points (ZjV2Service's token header, DeviceUtils) reach the same repositories. */
class TestApp : BaseApplication(), GeneratedComponentManager<Any> {
    /**
     * Built on first access, and then once for the application's life.
     */
    val graph by lazy { Graph() }
    /**
     * Entry point lookups receive this Graph, so it must implement each entry point interface they
     * ask for.
     */
    override fun generatedComponent(): Any = graph
}

/**
 * The repositories as Hilt builds them, made by the modules' own providers (the Hilt component is
 * not generated yet); @Singleton bindings are made once.
 */
class Graph : GeneratedComponent, CommonEntryPoint {
    /**
     * One V2 API and one download source are shared by most repositories below.
     */
    private val zjV2Api = ZjNetModule.provideZjV2Api(ZjNetModule.provideHttpRetrofitV2())
    private val netDataSource = NetModule.provideNetDataSource(NetModule.provideDownloadApi(NetModule.provideDownloadRetrofit()))

    /**
     * These two overrides serve CommonEntryPoint, so the app and the tests reach the same user and
     * common repositories.
     */
    override val userRepository = CommonModule.provideUserRepository(CommonModule.provideUserDatasource(zjV2Api))
    override val commonRepository = CommonModule.provideCommonRepository(CommonModule.provideCommonDatasource(zjV2Api), netDataSource)
    val cityRepository = CommonModule.provideCityRepository(CommonModule.provideCityDatasource(zjV2Api))
    val netRepository = NetModule.provideNetRepository(netDataSource)
    /**
     * The weather source combines four APIs, each from its own Retrofit.
     */
    val weatherRepository = HomeModule.provideWeatherRepository(
        HomeModule.provideWeatherDatasource(
            ZjNetModule.provideZjCommonApi(ZjNetModule.provideHttpRetrofitCommon()), zjV2Api,
            ZjNetModule.provideZjqxfwApi(ZjNetModule.provideZjqxfwRetrofit()),
            ZjNetModule.provideZjEncryptApi(ZjNetModule.provideZjEncryptRetrofit()),
        ),
        netDataSource,
    )
    val mapRepository = HomeModule.provideMapRepository(HomeModule.provideMapDatasource(zjV2Api))
    val jcRepository = HomeModule.provideJcRepository(HomeModule.provideJcDatasource(zjV2Api))
    val mineRepository = HomeModule.provideMineRepository(HomeModule.provideMineDatasource(zjV2Api))
    val loadingRepository = LoadingModule.provideLoadingRepository(LoadingModule.provideLoadingDatasource(zjV2Api))

    /** The v1 map's @Normal HomeMapRepository (HomeClassicBindingModule binds MapRepository to it). */
    val classicMapRepository: HomeMapRepository = ClassicHomeModule.provideMapRepository(
        ClassicHomeModule.provideMapDatasource(
            ZjNetModule.provideZjApi(ZjNetModule.provideHttpRetrofit()),
            ZjNetModule.provideZjDownloadApi(ZjNetModule.provideDownloadHttpRetrofit()),
        )
    )
}

/** Places of stubs/places.tsv. */
val XIHU = LatLng(30.272934, 120.147376) // 330106 杭州市西湖区
val HAISHU = LatLng(29.874452, 121.539698) // 330203 宁波市海曙区
val LUCHENG = LatLng(28.003352, 120.674231) // 330302 温州市鹿城区

/** The SMS code the stand-in sends when started with -Dstub.smsCode=123456. */
const val SMS_CODE = "123456"

/** The data of the flow's (first) Result, which must be a success. */
fun <T> Flow<Result<T>>.data(): T = when (val result = runBlocking { withTimeout(10_000) { first() } }) {
    is Result.Success -> result.data
    is Result.Error -> throw AssertionError("no data", result.throws)
}

/** The server's message in the flow's (first) Result, which must be an error. */
fun Flow<Result<*>>.refusal(): String? =
    ((runBlocking { first() } as Result.Error).throws as ZjNetException).msg

/** The first value of a flow that AMap's stand-ins answer on the main looper: collected off the main thread while the looper runs. */
fun <T> Flow<T>.firstOnLooper(): T {
    // Collected on IO so the main thread stays free to run the looper; the 10 s timeout ends the
    // collection.
    val value = CoroutineScope(Dispatchers.IO).async { withTimeout(10_000) { first() } }
    // Runs queued main-looper work, where the answers are posted, then sleeps briefly until the
    // collection completes.
    while (!value.isCompleted) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
    // await returns the value or rethrows the failure, including the timeout.
    return runBlocking { value.await() }
}
