/*
 * Loads the home screen's weather cards and drives an animated sequence of gridded forecast images
 * on a map. Card requests arrive as CardIntent lists, and convertIntentToFlow turns each one into
 * a flow that yields a bean or null; a separate task collects these flows and publishes the
 * results through cardState. The map side fetches a list of MapFbtBean frames, downloads their
 * bitmaps and overlay options, and steps through them with play or changeColorSpotByIndex. Every
 * map change is published through uiState. currentPoint, set directly or through currentCity, is
 * the location most requests read, so it should be known before cards or map taps are processed.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.model.bean.PlayState
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardIntent
import com.solmevex.ztqzj.module.home.v2.data.bean.enumbean.FbtType
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.HourForecastDataBeanV2
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.LifeIndexDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapClickPointBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapLegendDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexType
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainTipsBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataListBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnDataBean
import com.solmevex.ztqzj.module.home.v2.data.repository.MapRepository
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import com.solmevex.ztqzj.utils.CommonUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalDate
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.withIndex

/**
 * Hilt injects the saved state and both repositories. The repository fields and several flows are
 * internal, so they are visible to the task and factory classes that are constructed with this
 * view model.
 */
@HiltViewModel
class WeatherViewModel @Inject constructor(
    private val state: SavedStateHandle,
    internal val weatherRepository: WeatherRepository,
    internal val mapRepository: MapRepository
) : BaseViewModel() {

    /**
     * 卡片流程
     */
    sealed interface CardIntent : ICardIntent {
        /**
         * 获取实况天气
         */
        data object GetLiveWeather : CardIntent

        /**
         * 获取小时预报
         */
        data object GetHourForecast : CardIntent

        /**
         * 获取一周预报
         */
        data object GetWeekForecast : CardIntent

        /**
         * 获取地图的实况信息
         */
        data object GetMapLiveWeather : CardIntent

        /**
         * 获取生活指数
         */
        data object GetLifeIndex : CardIntent

        /**
         * 获取降雨提醒
         */
        data object GetRainTips : CardIntent

        /**
         * 获取广告列表
         */
        data object GetAdList : CardIntent

        /**
         * 获取生效预警
         */
        data object GetActiveWarn : CardIntent

        /**
         * 获取日出日落
         */
        data object GetSunTimes : CardIntent

        /**
         * 获取气象百科
         */
        data object GetPopularScience : CardIntent
    }

    /**
     * 卡片状态
     */
    sealed interface CardState {
        /**
         * Carries card results as one untyped list, so receivers must check the type of each
         * element.
         */
        data class HandleListState(val result: List<*>) : CardState
    }

    /**
     * Map screen events, emitted on uiState.
     */
    sealed interface UiState {

        data class UpdateElementValueByLatLng(val value: MapClickPointBean?) : UiState

        data class UpdateCurrentPoint(val point: LatLng, val value: MapClickPointBean?) : UiState

        /**
         * Sent as soon as the frame list arrives and before any bitmap is loaded. GetColorSpotList
         * follows once every frame has been through download.
         */
        data class GetColorSpotListWithoutDownload(val list: List<MapFbtBean>) : UiState

        data class GetColorSpotList(val list: List<MapFbtBean>) : UiState

        /**
         * index is the frame's position in colorSpotList and matches currentPosition.
         */
        data class GetColorSpotItem(val bean: MapFbtBean, val index: Int) : UiState

        data class GetLegend(val bean: MapLegendDataBean?) : UiState

        data class GetZjBorder(val list: List<PolylineOptions>) : UiState

        data object RemoveCurrentMarker : UiState
    }

    /**
     * Neither shared flow has replay or buffer. Events emitted while nobody collects are dropped,
     * and emit waits until current collectors have taken the value.
     */
    internal val _cardState = MutableSharedFlow<CardState>()
    val cardState = _cardState.asSharedFlow()

    internal val _uiState = MutableSharedFlow<UiState>()
    val uiState = _uiState.asSharedFlow()

    //更新时间
    internal val _updateTime = MutableStateFlow<Calendar?>(null)
    /**
     * Stays null until live data first succeeds, then holds the time of the latest success.
     */
    val updateTime = _updateTime.asStateFlow()

    //当前显示的是什么类型
    val elementType = MutableStateFlow(FbtType.NONE)

    //图例是否选中
    val isLegendChecked = MutableStateFlow(true)

    //播放状态
    val playState = MutableStateFlow(PlayState.STOP)

    //播放任务
    private var playJob: Job? = null

    //当前显示的是哪个点
    var currentPoint: LatLng? = null

    //当前播放的位置
    var currentPosition = -1

    //要播放的数据
    val colorSpotList = MutableStateFlow<List<MapFbtBean>>(mutableListOf())

    //当前播放内容
    val currentColorSpot = MutableStateFlow<MapFbtBean?>(null)

    //地图上播放数据的协程
    internal val colorSpotScope = AtomicReference(CoroutineScope(viewModelScope.coroutineContext + SupervisorJob()))

    //地图点击的地址
    val address = MutableStateFlow("")

    /**
     * Key under which currentCity is kept in SavedStateHandle, so it survives process recreation.
     */
    companion object {
        const val KEY_HOME_WEATHER_CLASSIC_VIEWMODEL_CURRENTCITY =
            "key_home_weather_classic_viewmodel_currentcity"
    }

    //当前城市
    var currentCity: CityBeanV2? = null
        get() {
            // The backing field wins. In a recreated view model the field is null, so the city is
            // read back from the saved state.
            return field ?: state.get<CityBeanV2>(KEY_HOME_WEATHER_CLASSIC_VIEWMODEL_CURRENTCITY)
        }
        set(value) {
            field = value
            // Saving here keeps the handle in step with the field, and a null value is stored as
            // well.
            state.set(KEY_HOME_WEATHER_CLASSIC_VIEWMODEL_CURRENTCITY, value)

            //把定位设置成城市的定位
            currentPoint = value?.LOCATION
        }

    //当前的降雨信息
    internal val _currentRainTipsData = MutableStateFlow<RainTipsBean?>(null)

    //改变颜色点job
    private var changeColorSpotJob: Job? = null

    /**
     * Re-resolves the location, then reloads the frames and the legend for the element type shown
     * now. Each of the three calls launches its own work, so they are not ordered.
     */
    fun refresh() {
        updateCurrentPoint()
        getColorSpotList()
        getLegend()
    }

    fun processCardIntentList(
        list: List<CardIntent>,
    ) {
        // The task runs on the IO dispatcher inside viewModelScope, so it is cancelled together
        // with the view model.
        viewModelScope.launch(Dispatchers.IO) {
            ProcessCardIntentListTask(list, this@WeatherViewModel).run()
        }
    }

    /**
     * Each intent becomes a flow that yields its bean, or null on a request error or when no
     * location is known. GetLiveWeather and GetMapLiveWeather share the same request.
     */
    internal fun convertIntentToFlow(it: CardIntent): Flow<Any?> {
        return when (it) {
            is CardIntent.GetLiveWeather -> getLiveData()
            is CardIntent.GetHourForecast -> getHourForecast()
            is CardIntent.GetWeekForecast -> {
                // The week card uses the city-ID request, so it depends on currentCity rather than
                // currentPoint.
                getWeekForecastNew()
            }

            is CardIntent.GetMapLiveWeather -> getLiveData()
            is CardIntent.GetLifeIndex -> getMeteIndex()
            is CardIntent.GetRainTips -> getRainTips()
            is CardIntent.GetAdList -> getAdList()
            is CardIntent.GetActiveWarn -> getActiveWarn()
            is CardIntent.GetSunTimes -> getSunriseSunset()
            is CardIntent.GetPopularScience -> getPopularSciencePageList()
        }
    }

    /**
     * 获取实况数据
     */
    private fun getLiveData() = currentPoint?.let {
        // Requests use currentPoint. Without a point, the whole call falls back to a flow holding
        // a single null, so callers always get a flow.
        weatherRepository
            .getRealTimeDataByLonLatFlow(it.longitude, it.latitude)
            .map { result ->
                when (result) {
                    is Result.Error -> {
                        null
                    }

                    is Result.Success -> {
                        // Stamped only on success, and only when the flow is collected, because
                        // map runs lazily for each value.
                        _updateTime.value = Calendar.getInstance()
                        RealTimeDataListBean(result.data.orEmpty())
                    }
                }
            }
    } ?: flowOf(null)

    /**
     * 获取生活指数
     */
    private fun getLifeIndex() = currentPoint?.let {
        weatherRepository
            .getLifeIndexFlow(it.longitude, it.latitude)
            .map { result ->
                when (result) {
                    is Result.Error -> {
                        null
                    }

                    is Result.Success -> {
                        LifeIndexDataBean(result.data.orEmpty())
                    }
                }
            }
    } ?: flowOf(null)

    /**
     * 获取气象指数
     * 颗粒度改小，单独获取每一种
     */
    fun getMeteIndex() = currentPoint?.let { latlng ->
        flow<MeteIndexDataBean?> {
            // Every index type is requested concurrently. withIndex tags each type with its
            // position, so the merged results, which arrive in completion order, can be sorted
            // back. For example, types A, B and C finishing as C, A, B are restored to A, B, C.
            val value = flowOf(*MeteIndexType.getAllType().toTypedArray())
                .withIndex()
                .flatMapMerge { MeteIndexListFactory(this@WeatherViewModel, latlng)(it) }
                .toList()
                .sortedWith(
                    Comparator { left, right ->
                        left.index.compareTo(right.index)
                    }
                )
                .mapNotNull {
                    // Types whose request gave no value are dropped, so the bean may hold fewer
                    // entries than there are types, or none at all.
                    it.value
                }
            // One bean is emitted only after every type has finished, so a single slow request
            // delays the whole card.
            emit(MeteIndexDataBean(value))
        }
    } ?: flowOf(null)

    /**
     * 获取降雨
     */
    fun getRainTips() = currentPoint?.let {
        mapRepository
            .getRainTipResult(it.longitude, it.latitude)
            .map { result ->
                when (result) {
                    is Result.Error -> {
                        null
                    }

                    is Result.Success -> {
                        // The rain reply is passed on as is, without a wrapper bean.
                        result.data
                    }
                }
            }
    } ?: flowOf(null)

    /**
     * 获取资讯List
     */
    fun getAdList() = weatherRepository
        .queryAdsListFlow()
        .map { result ->
            when (result) {
                is Result.Error -> {
                    null
                }

                is Result.Success -> {
                    BannerInfoDataBean(result.data.orEmpty())
                }
            }
        }

    /**
     * 获取预警
     */
    fun getActiveWarn() = currentCity?.let { city ->
        city.LOCATION?.let {
            // Warnings need both a city and its location, and are keyed by the city ID as well as
            // the coordinates. A missing city or location gives null.
            val longitude = it.longitude
            val latitude = it.latitude
            weatherRepository
                .getActiveWarnFlow(longitude, latitude, city.ID)
                .map { result ->
                    when (result) {
                        is Result.Error -> {
                            null
                        }

                        is Result.Success -> {
                            WarnDataBean(result.data.orEmpty())
                        }
                    }
                }
        } ?: flowOf(null)
    } ?: flowOf(null)

    /**
     * 获取日出日落 数据处理
     */
    fun getSunriseSunset() = currentPoint?.let {
        // Computed locally from the coordinates for today's date, with no request.
        flowOf(
            CommonUtils.calculateSunTimes(
                it.longitude,
                it.latitude,
                LocalDate.now(),
            )
        )
    } ?: flowOf(null)

    /**
     * 获取气象百科
     */
    fun getPopularSciencePageList() = weatherRepository
        .getPopularSciencePageList(3, 1)
        .map { result ->
            when (result) {
                is Result.Error -> {
                    null
                }

                is Result.Success -> {
                    result.data
                }
            }
        }

    /**
     * 获取逐小时预测数据，默认地点取自定位
     */
    private fun getHourForecast() = currentPoint?.let {
        weatherRepository
            .queryHourForeWeatherDataFlow(it.longitude, it.latitude)
            .map { result ->
                when (result) {
                    is Result.Error -> {
                        null
                    }

                    is Result.Success -> {
                        HourForecastDataBeanV2(result.data.orEmpty())
                    }
                }
            }
    } ?: flowOf(null)

    /**
     * 获取7天预报
     */
    private fun getWeekForecast() = currentPoint?.let {
        weatherRepository
            .dayFcstExtByLonlatNewFlow(it.longitude, it.latitude)
            .map { result ->
                when (result) {
                    is Result.Error -> {
                        null
                    }

                    is Result.Success -> {
                        result.data
                    }
                }
            }
    } ?: flowOf(null)

    /**
     * 获取七日预告---新的，按接口值直接返回显示
     */
    private fun getWeekForecastNew() = currentCity?.let {
        // Keyed only by the city ID. Without a current city the card gets null.
        weatherRepository
            .day7forecastFlow(it.ID)
            .map { result ->
                when (result) {
                    is Result.Error -> {
                        null
                    }

                    is Result.Success -> {
                        result.data
                    }
                }
            }
    } ?: flowOf(null)

    /**
     * 获取配置的网页地址
     */
    val weekWebUrl: Flow<String> get() = WeekWebUrlFlow(commonRepository.getAppConfigFlow("1002"))

    /**
     * 初始化当前定位
     */
    fun initCurrentPoint() {
        viewModelScope.launch {
            // An existing point is kept. Otherwise the main city is used, then the default city,
            // and nothing happens if neither gives a location.
            var point = currentPoint
            if (point == null) {
                point = (cityRepository.getMainCity()
                    ?: cityRepository.getDefaultCity())
                    ?.LOCATION
            }

            point?.let {
                //更新定位点
                updateCurrentPoint(it)
            }
        }
    }

    /**
     * 更新当前定位点
     */
    fun updateCurrentPoint(point: LatLng? = null) {
        viewModelScope.launch {
            // Runs in its own coroutine, so callers such as refresh do not wait for the point to
            // change.
            UpdateCurrentPointTask(point, this@WeatherViewModel).run()
        }
    }

    /**
     * Answers a map tap with the value at that point, falling back to currentPoint. Does nothing
     * when both are null.
     */
    fun updateElementValueByLatLng(latLng: LatLng? = currentPoint) {
        latLng?.let { point ->
            if (elementType.value == FbtType.RAIN_MIN) {
                // In minute-rain mode the cached rain tips decide the path. With a cached result,
                // a fresh one is fetched for the point and replaces the cache on success. With no
                // cached result, the card is built with null rain data and no request is made.
                flowOf(_currentRainTipsData.value)
                    .flatMapConcat { rainTipsBean ->
                        rainTipsBean
                            ?.let {
                                mapRepository.getRainTipResult(point.longitude, point.latitude)
                                    .map { result ->
                                        when (result) {
                                            is Result.Error -> null
                                            is Result.Success -> result.data.also { data ->
                                                _currentRainTipsData.value = data
                                            }
                                        }
                                    }
                            }
                            ?: flowOf(rainTipsBean)
                    }
                    .map {
                        // In rain mode only the type, the address and the rain data are filled;
                        // time, value and wind are empty strings.
                        MapClickPointBean(elementType.value, "", address.value, "", "", it)
                    }
            } else {
                // Other types read the value from the current frame's bitmaps synchronously.
                flowOf(getValueByLatlng(point))
            }.onEach {

                // Each tap starts a separate collection in viewModelScope, and earlier collections
                // are not cancelled.
                _uiState.emit(
                    UiState.UpdateElementValueByLatLng(it),
                )
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Loads the frames for an element type, shows the first frame as soon as it is ready, then
     * loads the rest and publishes the full list. FbtType.NONE is ignored.
     */
    fun getColorSpotList(type: FbtType = this.elementType.value) {
        if (type == FbtType.NONE) {
            return
        }

        // Cancelling the frame scope stops downloads still running for an earlier request. A
        // cancelled scope cannot launch new work, so a new scope replaces it.
        colorSpotScope.get().cancel()
        if (colorSpotScope.get().isActive.not()) {
            colorSpotScope.set(CoroutineScope(viewModelScope.coroutineContext + SupervisorJob()))
        }

        mapRepository
            .queryHourForeFbtByTypeFlow(type.type)
            .onEach {
                val list = when (it) {
                    is Result.Error -> {
                        // A failed request is treated like an empty list.
                        mutableListOf()
                    }

                    is Result.Success -> {
                        it.data.orEmpty()
                    }
                }

                // The raw list goes out before any download, so listeners see it at once.
                _uiState.emit(
                    UiState.GetColorSpotListWithoutDownload(list),
                )

                val firstItem = list.firstOrNull()
                // With no frames, the stored list is cleared, an empty list is published and no
                // frame is shown.
                if (firstItem == null) {
                    colorSpotList.value = mutableListOf()
                    _uiState.emit(
                        UiState.GetColorSpotList(colorSpotList.value),
                    )
                    return@onEach
                }

                // firstItem is the head of the list, so indexOf gives 0.
                val indexOf = list.indexOf(firstItem)
                val flow = list.asFlow()
                    .withIndex()

                // At first only the first frame is downloaded and shown; the other frames wait for
                // onCompletion.
                flowOf(firstItem)
                    .onEach {
                        currentPosition = indexOf
                        emitColorSpotItem(it, indexOf)
                    }.onCompletion {
                        // Frames are downloaded one after another in list order. download keeps
                        // any piece already present, so the first frame is not fetched twice.
                        val downloadedList = flow
                            .map {
                                download(it.value)
                                it.value
                            }
                            .toList()

                        // colorSpotList changes only here, so play and changeColorSpotByIndex see
                        // the new frames only after every download has finished.
                        colorSpotList.value = downloadedList
                        _uiState.emit(
                            UiState.GetColorSpotList(downloadedList),
                        )
                    }.launchIn(colorSpotScope.get())
            }
            .launchIn(viewModelScope)
    }

    /**
     * Fetches the legend for the type. A failed request still emits GetLegend, with null.
     */
    fun getLegend(type: FbtType = this.elementType.value) {
        if (type == FbtType.NONE) {
            return
        }

        mapRepository
            .getFbtCardConf(type.type)
            .onEach {
                val bean = when (it) {
                    is Result.Error -> {
                        null
                    }

                    is Result.Success -> {
                        it.data
                    }
                }

                _uiState.emit(
                    UiState.GetLegend(bean),
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Selects a frame by position. Any pending change is cancelled first, so only the latest
     * request takes effect.
     */
    fun changeColorSpotByIndex(index: Int, force: Boolean = false) {
        changeColorSpotJob?.cancel()
        changeColorSpotJob = viewModelScope.launch {
            // Repeating the current index does nothing unless force is set, in which case the
            // frame is shown again.
            if (currentPosition != index || force) {
                currentPosition = index
                emitColorSpot(index)
            }
        }
    }

    internal suspend fun emitColorSpot(index: Int) {
        // An index outside the list clears currentColorSpot without emitting a UiState.
        val bean = colorSpotList.value.getOrNull(index)
        if (bean != null) {
            emitColorSpotItem(bean, index)
        } else {
            currentColorSpot.value = null
        }
    }

    internal suspend fun emitColorSpotItem(bean: MapFbtBean, index: Int) {
        // A frame that is not yet loaded is downloaded before it is shown, so it can appear after
        // a delay.
        if (bean.isDownloaded.not()) {
            download(bean)
        }
        currentColorSpot.value = bean
        _uiState.emit(
            UiState.GetColorSpotItem(bean, index),
        )
        // Showing a frame starts location setup when no point is known yet.
        if (currentPoint == null) {
            initCurrentPoint()
        }
    }

    internal suspend fun download(bean: MapFbtBean) {
        // Without all four bounds no overlay can be placed, so nothing is fetched and isDownloaded
        // only reflects what is already there.
        if (bean.minLatitude == null || bean.minLongitude == null || bean.maxLatitude == null || bean.maxLongitude == null) {
            bean.isDownloaded = bean.dataBitmap != null && bean.dataDBitmap != null && bean.fbtOptions != null
            return
        }

        // Each piece is loaded only if it is missing, so a partial earlier download is completed
        // rather than repeated.
        bean.dataBitmap = bean.dataBitmap ?: downloadBitmap(bean.dataPath)
        bean.dataDBitmap = bean.dataDBitmap ?: downloadBitmap(bean.dataPathD)
        val minLatLng = LatLng(bean.minLatitude!!, bean.minLongitude!!)
        val maxLatLng = LatLng(bean.maxLatitude!!, bean.maxLongitude!!)
        bean.fbtOptions = bean.fbtOptions ?: getColorSpotOptions(
            bean.imgPath,
            minLatLng,
            maxLatLng,
        )
        // isDownloaded is true only when both data bitmaps and the overlay options exist. A failed
        // piece leaves it false, so the next emitColorSpotItem call tries that piece again.
        bean.isDownloaded = bean.dataBitmap != null && bean.dataDBitmap != null && bean.fbtOptions != null
    }

    private suspend fun getColorSpotOptions(
        filePath: String?,
        minLatLng: LatLng,
        maxLatLng: LatLng,
    ): GroundOverlayOptions? {
        // No image path means no overlay.
        if (filePath.isNullOrEmpty()) {
            return null
        }

        val descriptor = downloadBitmap(filePath)
            .let {
                BitmapDescriptorFactory.fromBitmap(it)
            }
        // Including both corners makes the bounds span from the minimum corner to the maximum
        // corner.
        val bounds = LatLngBounds.Builder().apply {
            include(minLatLng)
            include(maxLatLng)
        }.build()

        return GroundOverlayOptions().positionFromBounds(bounds).image(descriptor)
    }

    /**
     * Returns null for a null or empty path; otherwise readBitmap runs on the IO dispatcher.
     */
    private suspend fun downloadBitmap(path: String?): Bitmap? {
        return path?.takeIf { it.isNotEmpty() }
            ?.let { pathIt ->
                withContext(Dispatchers.IO) {
                    readBitmap(this, pathIt)
                }
            }
    }

    /**
     * Starts a loop that advances one frame per step. With no frames, it resets playState to STOP
     * after 500 ms instead.
     */
    fun play() {
        if (colorSpotList.value.size == 0) {
            //没有数据时，稍后恢复为停止状态
            viewModelScope.launch {
                delay(500)
                playState.value = PlayState.STOP
            }
            return
        }

        // Only one play loop runs at a time.
        playJob?.cancel()
        playJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                // Each step runs the frame change and the delay together and waits for both, so a
                // step lasts as long as the slower of the two.
                listOf(
                    async {
                        val list = colorSpotList.value
                        if (list.isNotEmpty()) {
                            // Wraps around at the end: with 3 frames, position 2 goes to 0, and
                            // the starting value -1 also goes to 0.
                            currentPosition = (currentPosition + 1) % list.size
                            emitColorSpot(currentPosition)
                        }
                    },
                    async {
                        DelayDeferred().await()
                    },
                ).awaitAll()
            }
        }
    }

    /**
     * Cancels the loop and waits for it to end. playState and currentPosition are left as they
     * are, so a later play continues from the next frame.
     */
    fun pause() {
        viewModelScope.launch {
            playJob?.cancelAndJoin()
        }
    }

    /**
     * Does the same as pause: the loop is cancelled and currentPosition is kept.
     */
    fun stop() {
        viewModelScope.launch {
            playJob?.cancelAndJoin()
        }
    }

    /**
     * 根据位置获取值
     */
    internal fun getValueByLatlng(latLng: LatLng): MapClickPointBean? {
        // When no frame is shown, there is no value.
        val currentColor = currentColorSpot.value ?: return null
        // The frame time is reformatted from a full date-time to month, day, hour and minute.
        val time = currentColor.forTime?.convertDateFormat("yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")

        // A point outside the frame's bounds gives null.
        val point = getGridCoordinate(currentColor, latLng) ?: return null

        var soild: Double? = null
        currentColor.dataBitmap?.let {
            // Example: red 40 and green 0 combine to 10240, minus 10000 is 240, divided by 10 is
            // 24.0. Red 39 and green 16 combine to exactly 10000, which gives 0.0.
            val pixel = it.getPixel(point.x, point.y)
            //红色通道为高8位，绿色通道为低8位，数值偏移10000并放大10倍
            soild = ((Color.green(pixel) or (Color.red(pixel) shl 8)) - 10000) / 10.0
        }

        // The second bitmap uses the same encoding but holds a direction in degrees, which is
        // turned into one of eight compass names. Wind is empty when this bitmap is missing.
        val wind = currentColor.dataDBitmap
            ?.let {
                val pixel = it.getPixel(point.x, point.y)
                (((Color.green(pixel) or (Color.red(pixel) shl 8)) - 10000) / 10.0)
                    .run {
                        val windDirection = this
                        // The circle is cut into eight 45-degree sectors centred on 0 degrees.
                        // 100 gives 2.72, which is index 2 ("东"), and 44 gives "东北".
                        val angle = (windDirection + 22.5) % 360.0
                        val sector = angle / 45.0
                        val index = sector.toInt() % 8
                        val directions = arrayOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")
                        // The remainder keeps the sign of a negative input. -100 gives index -1,
                        // which getOrNull turns into an empty string.
                        directions.getOrNull(index)?.let { "${it}风" } ?: ""
                    }
            }
            ?: ""

        return MapClickPointBean(elementType.value, time.orEmpty(), address.value, soild.toString(), wind)
    }

    //获取目标点在网格位图中的坐标
    fun getGridCoordinate(
        bean: MapFbtBean,
        target: LatLng,
    ): Point? {
        // Maps a coordinate to a pixel of the frame's data bitmap, one pixel per grid cell.
        val minLatLng = bean.minLatLng
        val maxLatLng = bean.maxLatLng
        if (minLatLng != null && maxLatLng != null && bean.dataBitmap != null) {
            val height = bean.dataBitmap!!.height // 网格总行数
            val width = bean.dataBitmap!!.width // 网格总列数
            // A target outside the bounds, or an empty bitmap, gives null. Both edges of the
            // bounds count as inside.
            if (height <= 0 || width <= 0 || target.latitude < minLatLng.latitude || target.latitude > maxLatLng.latitude || target.longitude < minLatLng.longitude || target.longitude > maxLatLng.longitude) return null // 计算网格总纬度范围和经度范围
            val totalLatRange = maxLatLng.latitude - minLatLng.latitude
            val totalLngRange = maxLatLng.longitude - minLatLng.longitude // 每一行和每一列的间隔（单位：纬度和经度）
            val rowStep = totalLatRange / height // 每一行的纬度间隔
            val colStep = totalLngRange / width // 每一列的经度间隔 // 计算目标点所在的行号和列号
            // Example: bounds from latitude 27 to 31 with 400 rows give a step of 0.01, so
            // latitude 29.005 falls in row 200.
            val row = ((target.latitude - minLatLng.latitude) / rowStep).toInt() // 从下到上的行号
            val col = ((target.longitude - minLatLng.longitude) / colStep).toInt() // 从左到右的列号 // 确保行号和列号在网格范围内（0 <= row < height, 0 <= col < width）
            //然后，将 row 和 col 转换为位图坐标（从左上角开始）。
            return Point(col.coerceIn(0, width - 1), row.coerceIn(0, height - 1).let {
                // Grid rows count from the south but bitmap rows count from the top, so row 200 of
                // 400 becomes y 199. A target exactly on the north edge gives row 400, which is
                // clamped to 399 and so becomes y 0.
                height - 1 - it
            })
        }

        return null
    }

    /**
     * Reads boundary lines from a bundled asset on the IO dispatcher and sends them all to the map
     * as one event.
     */
    fun getZjCityBorder() {
        flowOf("zj_city_boundary.json")
            .map { fileName ->
                Gson().fromJson<List<DschartItemBean>>(
                    CommonUtils.readTextFromAssets(fileName),
                    object : TypeToken<List<DschartItemBean>>() {},
                )
                    ?.map { bean ->
                        bean.data
                            .map {
                                LatLng(it.lat, it.lot)
                            }
                            .let {
                                // Every boundary is drawn as a black polyline of width 5 at
                                // z-index 4.
                                PolylineOptions()
                                    .addAll(it)
                                    .width(5f)
                                    .color(Color.BLACK)
                                    .zIndex(4f)
                            }
                    }
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                // If parsing gives null, no event is sent.
                it?.let { list ->
                    _uiState.emit(
                        UiState.GetZjBorder(list),
                    )
                }
            }
            .launchIn(viewModelScope)
    }
}
