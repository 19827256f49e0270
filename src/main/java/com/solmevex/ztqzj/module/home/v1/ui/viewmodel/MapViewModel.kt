/*
 * Drives a weather map screen: it loads boundary and region data from assets and a repository,
 * fetches time series of map frames (ColorSpotBean) with their legend, warnings and card data, and
 * publishes results to the UI. One-off events go out through the uiState and cardState shared
 * flows, while lasting values sit in the MutableStateFlow fields the UI reads directly. init must
 * complete before name lookups work, because it fills zjRegionList, zjTownMap and zjCityMap, which
 * getPrevLevelCity, getBorderByName and getWarnMarkByName read. Frame loading runs in a
 * replaceable colorSpotScope and warning map work in warnScope, so each group can be cancelled as
 * a unit; a selected frame passes through changeColorSpotByIndex, emitColorSpot and
 * emitColorSpotItem, which downloads its images once before publishing it. Panel positions and
 * visibility flags go through SavedStateHandle so they survive process recreation.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions
import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.data.repository.CityRepository
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqzj.model.bean.PlayState
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.response.ZjNetException
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.ZjCityBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsListDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ForecastValueUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.GridPropDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.HomeMapDataType
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.HourForecastDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardIntent
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LatLngDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LegendBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LiveDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.MapPointBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.MenuBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.NearStationBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnDownBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnMarkerBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnPolygonBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnStatisticsBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WeekForecastDataBean
import com.solmevex.ztqzj.module.home.v1.data.repository.HomeMapRepository
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import com.solmevex.ztqzj.module.home.v1.data.di.Fake
import com.solmevex.ztqzj.module.home.v1.data.di.Normal
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.text.StringEscapeUtils

@HiltViewModel
class MapViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    @Normal internal val repository: HomeMapRepository,
    @Fake private val fakeRepository: HomeMapRepository,
    private val cityRepository: CityRepository,
) : ViewModel() {
    /**
     * A SharedFlow with no replay and no buffer: emit suspends until every current collector has
     * taken the event, and an event emitted while nobody collects is lost. The screen must
     * therefore be collecting before it calls init, getColorSpotList, getLegend or the warning
     * methods.
     */
    internal val _uiState = MutableSharedFlow<UiState>()
    val uiState: SharedFlow<UiState> = _uiState.asSharedFlow()
    /**
     * Follows the same delivery rules as _uiState and carries the card results from
     * processCardIntentList and getDataStatistics.
     */
    internal val _cardState = MutableSharedFlow<CardState>()
    val cardState: SharedFlow<CardState> = _cardState.asSharedFlow()

    // 播放状态
    val playState: MutableStateFlow<PlayState> = MutableStateFlow(PlayState.STOP)

    // 当前位置
    var currentPosition: Int = -1
    /**
     * Holds the latest selection coroutine, so a new selection cancels one that is still
     * downloading images.
     */
    private var changeColorSpotJob: Job? = null

    /**
     * play reads its size to decide whether playback can start, and emitColorSpot reads it by
     * index; getColorSpotList resets it to an empty list when a response has no frames.
     */
    val colorSpotList: MutableStateFlow<List<ColorSpotBean>> = MutableStateFlow(mutableListOf())
    private var playJob: Job? = null
    /**
     * Filled only by init, and replaced as a whole each time the combined flows there emit;
     * lookups made before that find nothing.
     */
    val zjRegionList = mutableListOf<CityBean>()
    /**
     * Keyed by area name; getBorderByName and getWarnMarkByName look a name up here first and fall
     * back to zjCityMap, so a town entry wins when both maps share a key.
     */
    val zjTownMap = mutableMapOf<String, ZjCityBean>()
    val zjCityMap = mutableMapOf<String, ZjCityBean>()

    // 预警列表
    val warnListState = MutableStateFlow<List<WarnBean>>(mutableListOf())

    // 预警统计列表
    val warnStatisticsListState = MutableStateFlow<List<WarnStatisticsBean>>(mutableListOf())

    val currentDataType = MutableStateFlow(HomeMapDataType.LIVE)
    val currentElementType = MutableStateFlow(ElementTypeEnum.NONE)
    val isLegendChecked = MutableStateFlow(true)
    val currentMapPoint = MutableStateFlow<MapPointBean?>(value = null)
    val currentMenu = MutableStateFlow<MenuBean?>(value = null)
    val message = MutableStateFlow<String>(value = "")
    val isCountChecked = MutableStateFlow(value = false)

    fun startLocation() {
        getLocationCity()
            .onEach {
                // Null locations are skipped, so neither currentMapPoint nor uiState changes for
                // them.
                if (it != null) {
                    println(it.adCode)
                    // The address is the plain concatenation of province, city, district, street
                    // and number, with no separators.
                    val address =
                        it.province + it.city + it.district + it.street + it.streetNum
                    val point = LatLng(it.latitude, it.longitude)
                    currentMapPoint.value = MapPointBean(
                        point = point,
                        address = address,
                        isZj = it.province.startsWith(""),
                    )
                    _uiState.emit(UiState.LocationAddress(address = address, point = point))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Wraps the callback-based location request in a flow; any exception it throws is routed to
     * onLocationCityError instead of cancelling the collector launched in startLocation.
     */
    private fun getLocationCity(): Flow<AMapLocation?> =
        callbackFlow { awaitLocationCity() }.catch { onLocationCityError(it) }

    /**
     * combine emits nothing until all four flows have produced a value, then emits again whenever
     * any one of them emits. Each run clears the caches and refills them from the latest values,
     * so the caches always match the most recent Inited event.
     */
    fun init() {
        combine(
            getZjBoundaryFlow(),
            getZjRegionFlow(),
            getZjTownBoundaryFlow(),
            getZjCityBoundaryFlow(),
        ) { boundaryList, regionList, townMap, cityMap ->
            zjRegionList.clear()
            // A null region result leaves zjRegionList empty, so getPrevLevelCity then returns
            // null for every name.
            regionList?.let { zjRegionList.addAll(it) }
            zjTownMap.clear()
            zjTownMap.putAll(townMap)
            zjCityMap.clear()
            zjCityMap.putAll(cityMap)
            _uiState.emit(UiState.Inited(boundaryList = boundaryList))
        }.launchIn(viewModelScope)
    }

    /**
     * Each asset-backed flow starts from a one-element flowOf holding the asset file name and
     * passes this ViewModel to its mapping flow class; only the region flow comes from the
     * repository.
     */
    private fun getZjBoundaryFlow(): Flow<List<List<LatLng>>> {
        return ZjBoundaryMapFlow(flowOf("zj_boundary.json"), this)
    }

    private fun getZjRegionFlow(): Flow<List<CityBean>?> {
        return ZjRegionMapFlow(repository.getRegionFlow(), this)
    }

    private fun getZjTownBoundaryFlow(): Flow<Map<String, ZjCityBean>> {
        return ZjTownBoundaryFlow(flowOf("zj_town.json"), this)
    }

    private fun getZjCityBoundaryFlow(): Flow<Map<String, ZjCityBean>> {
        return ZjCityBoundaryMapFlow(flowOf("zj_city.json"), this)
    }

    /**
     * Reads an asset line by line and rejoins the lines with "\n", so the result always ends with
     * a newline when the file is not empty; for example, a file holding "a" and "b" on two lines
     * returns "a\nb\n".
     */
    internal fun readTextFromAssets(fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            getApplication().assets.open(fileName).bufferedReader().use { bufferedReader ->
                bufferedReader.forEachLine { line -> stringBuilder.append(line).append("\n") }
            }
        } catch (e: Exception) {
            // 异常处理
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Starts looping playback; playState is set back to STOP here only when there are no frames to
     * play.
     */
    fun play() {
        // The 500 ms delay before STOP is applied lets the UI that just switched to playing settle
        // before it sees the state flip back.
        if (colorSpotList.value.size == 0) {
            viewModelScope.launch {
                delay(500)
                playState.value = PlayState.STOP
            }
            return
        }
        // Cancelling the previous job first keeps only one playback loop running, even if play is
        // called twice.
        playJob?.cancel()
        playJob = viewModelScope.launch(Dispatchers.IO) {
            // The loop ends only when playJob is cancelled by play, pause or stop.
            while (isActive) {
                // Both tasks run at the same time and awaitAll waits for the slower one, so each
                // round lasts at least as long as the longer of the two.
                listOf(
                    async { colorSpotDeferred() },
                    async { delayDeferred() },
                ).awaitAll()
            }
        }
    }

    /**
     * An index outside colorSpotList (for example -1, or 5 in a list of 5) clears currentColorSpot
     * and emits nothing on uiState.
     */
    internal suspend fun emitColorSpot(index: Int) {
        val bean = colorSpotList.value.getOrNull(index)
        if (bean != null) {
            emitColorSpotItem(bean = bean, index = index)
        } else {
            currentColorSpot.value = null
        }
    }

    /**
     * Downloads the frame's images only the first time it is shown, then sets currentColorSpot
     * before emitting so the UI can read the new value when it handles the event.
     */
    internal suspend fun emitColorSpotItem(bean: ColorSpotBean, index: Int) {
        if (!bean.isDownloaded) {
            bean.download()
        }
        currentColorSpot.value = bean
        _uiState.emit(UiState.GetColorSpotItem(bean = bean, index = index))
    }

    /**
     * Extension on ColorSpotBean so it can fill the bean's own fields; it makes two separate
     * downloads, one for filePath and one for colorSpotPath.
     */
    internal suspend fun ColorSpotBean.download() {
        fileBitmap = filePath?.let { downloadBitmap(it) }
        val minLatLng = LatLng(minLat, minLon)
        val maxLatLng = LatLng(maxLat, maxLon)
        // The overlay is placed over the rectangle given by the minimum and maximum latitude and
        // longitude that getColorSpotList copies onto each item.
        colorSpotOptions =
            colorSpotPath?.let { getColorSpotOptions(it, minLatLng, maxLatLng) }
        // The grid properties are decoded from the filePath image, not from the overlay image, and
        // are null when that image is missing.
        gridPropData = getGridPropData(fileBitmap)
        // The flag is set even when a path was null or a download gave null, so the frame is not
        // downloaded again on later selections.
        isDownloaded = true
    }

    /**
     * cancelAndJoin waits until the playback loop has fully stopped; playState is left unchanged
     * here.
     */
    fun pause() {
        viewModelScope.launch {
            playJob?.cancelAndJoin()
        }
    }

    fun stop() {
        viewModelScope.launch {
            playJob?.cancelAndJoin()
        }
    }

    /**
     * Example: with currentPosition 3, calling with 3 does nothing, calling with 3 and force set
     * to true emits frame 3 again, and calling with 4 stores 4 and emits frame 4.
     */
    fun changeColorSpotByIndex(index: Int, force: Boolean = false) {
        changeColorSpotJob?.cancel()
        changeColorSpotJob = viewModelScope.launch {
            // The check runs inside the new coroutine, after the previous selection job has been
            // cancelled.
            if (currentPosition == index && !force) {
                return@launch
            }
            currentPosition = index
            emitColorSpot(index)
        }
    }

    /**
     * Reverse-geocodes a tapped point and reports it through ClickLocationAddress, separately from
     * the device location that startLocation reports as LocationAddress.
     */
    fun searchAddress(point: LatLng) {
        cityRepository.searchAddressByPoint(point)
            .onEach {
                // A null result gives an empty address; otherwise the address is the concatenation
                // of province, city, district, street and street number, with no separators.
                val address =
                    it?.let { address -> address.province + address.city + address.district + address.streetNumber.street + address.streetNumber.number }
                        ?: ""
                currentMapPoint.value = MapPointBean(
                    point = point,
                    address = address,
                    isZj = it.province.startsWith(""),
                )
                _uiState.emit(
                    UiState.ClickLocationAddress(
                        address = address,
                        point = point,
                    ),
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Requests the hourly forecast for a default LatLngDataBean; the result is only printed, and
     * an error prints its msg only when it is a ZjNetException.
     */
    fun getHourForecast() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getHourForecast(bean = LatLngDataBean())
            when (result) {
                is Result.Success -> {
                    // 处理数据
                    println(result.data)
                }

                is Result.Error -> {
                    // 处理错误
                    if (result.throws is ZjNetException) {
                        println(result.throws.msg)
                    }
                }
            }
        }
    }

    /**
     * Each intent becomes one flow, and combine keeps their order, so result[i] in HandleListState
     * belongs to list[i]. A new list is emitted once every flow has produced a value and again
     * whenever any one emits; an empty intent list produces no event at all.
     */
    fun processCardIntentList(list: List<CardIntent>) {
        viewModelScope.launch(Dispatchers.IO) {
            list.map({ intent ->
                convertIntentToFlow(intent)
            }).run {
                // The combined flow is launched in viewModelScope, so it keeps running after the
                // IO coroutine that built it finishes, and it is not cancelled when another list
                // is processed.
                combine(*this.toTypedArray()) { args ->
                    val results = args.toList()
                    _cardState.emit(CardState.HandleListState(result = results))
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * The when is exhaustive over the sealed CardIntent, so each new intent type needs a branch
     * here before the code compiles.
     */
    internal fun convertIntentToFlow(intent: CardIntent): Flow<*> = when (intent) {
        CardIntent.GetLiveWeather -> getLiveDataFlow()
        is CardIntent.GetDataStatistics -> getDataStatisticsFlow(intent)
        is CardIntent.GetDataStatisticsList -> getDataStatisticsListFlow(intent)
        is CardIntent.GetHourForecast -> getHourForecastFlow(intent)
        is CardIntent.GetWeekForecast -> getWeekForecastFlow(intent)
        is CardIntent.GetNearStation -> getNearStation(intent)
        is CardIntent.GetForecastValue -> getForecastValue(intent)
    }

    /**
     * Requests the cards can make; each type maps to exactly one repository call through
     * convertIntentToFlow.
     */
    sealed interface CardIntent : ICardIntent {
        data object GetLiveWeather : CardIntent
        data class GetDataStatistics(
            val bean: DataStatisticsUpBean,
            val type: ElementTypeEnum,
        ) : CardIntent

        data class GetDataStatisticsList(
            val bean: DataStatisticsUpBean,
            val type: ElementTypeEnum,
        ) : CardIntent

        data class GetHourForecast(
            val bean: LatLngDataBean,
        ) : CardIntent

        data class GetWeekForecast(
            val bean: LatLngDataBean,
        ) : CardIntent

        data class GetNearStation(
            val bean: LatLngDataBean,
        ) : CardIntent

        data class GetForecastValue(
            val bean: ForecastValueUpBean,
        ) : CardIntent
    }

    sealed interface CardState {
        /**
         * result holds untyped values in intent order; the receiver must cast each one according
         * to the intent at the same position.
         */
        data class HandleListState(
            val result: List<*>,
        ) : CardState

        data class UpdateStatisticsCard(
            val bean: DataStatisticsDownBean?,
        ) : CardState
    }

    private fun getLiveDataFlow(): Flow<LiveDataBean?> {
        return LiveDataMapFlow(repository.getLiveDataFlow())
    }

    private fun getDataStatisticsFlow(
        intent: CardIntent.GetDataStatistics,
    ): Flow<DataStatisticsDownBean?> {
        return DataStatisticsFlowMap(repository.getDataStatisticsFlow(intent.bean), intent)
    }

    /**
     * Unlike the list path, this sends an UpdateStatisticsCard event on its own for each value, so
     * one statistics card can refresh without reloading the others.
     */
    fun getDataStatistics(intent: CardIntent.GetDataStatistics) {
        getDataStatisticsFlow(intent).onEach {
            _cardState.emit(CardState.UpdateStatisticsCard(bean = it))
        }.launchIn(viewModelScope)
    }

    private fun getDataStatisticsListFlow(
        intent: CardIntent.GetDataStatisticsList,
    ): Flow<DataStatisticsListDownBean?> {
        return DataStatisticsListFlowMap(repository.getDataStatisticsListFlow(intent.bean))
    }

    private fun getHourForecastFlow(
        intent: CardIntent.GetHourForecast,
    ): Flow<HourForecastDataBean?> {
        return HourForecastMapFlow(repository.getHourForecastFlow(intent.bean))
    }

    private fun getWeekForecastFlow(
        intent: CardIntent.GetWeekForecast,
    ): Flow<WeekForecastDataBean?> {
        return WeekForecastMapFlow(repository.getWeekForecast(intent.bean))
    }

    private fun getNearStation(
        intent: CardIntent.GetNearStation,
    ): Flow<NearStationBean?> {
        return NearStationMapFlow(repository.getNearStation(intent.bean))
    }

    private fun getForecastValue(
        intent: CardIntent.GetForecastValue,
    ): Flow<ForecastValueDownBean?> {
        return ForecastValueFlowMap(repository.getForecastValue(intent.bean))
    }

    private var menuJob: Job? = null
    /**
     * Cancelling the previous job means only the latest menu request can finish; cancelAllJob also
     * cancels it.
     */
    fun getMenuById(menuId: Int?) {
        menuJob?.cancel()
        menuJob = viewModelScope.launch {
            loadMenuById(menuId = menuId, scope = this)
        }
    }

    /**
     * A scope with its own SupervisorJob, so every frame-loading flow can be cancelled together
     * without cancelling viewModelScope, and one failing child does not cancel its siblings. The
     * AtomicReference holds whichever scope is current.
     */
    internal var colorSpotScope = AtomicReference(
        CoroutineScope(viewModelScope.coroutineContext + SupervisorJob()),
    )

    fun getColorSpotList(bean: MenuBean) {
        // A cancelled scope is never active again, so after this cancel a fresh scope is always
        // installed and the flows of an earlier menu are stopped.
        colorSpotScope.get().cancel()
        if (!colorSpotScope.get().isActive) {
            colorSpotScope.set(CoroutineScope(viewModelScope.coroutineContext + SupervisorJob()))
        }
        repository.getColorSpotList(ncType = bean.ncType, element = bean.ele)
            .onEach { result ->
                val colorSpotData = when (result) {
                    is Result.Success -> result.data
                    is Result.Error -> null
                }
                // The response carries the map bounds once for the whole set; each item gets a
                // copy because download builds its overlay bounds from the item's own fields.
                colorSpotData?.items?.forEach {
                    it.maxLon = colorSpotData.maxLon
                    it.minLon = colorSpotData.minLon
                    it.maxLat = colorSpotData.maxLat
                    it.minLat = colorSpotData.minLat
                }
                val list = colorSpotData?.items ?: mutableListOf()
                // The bare list is sent before any image downloads, so the UI can show the frame
                // timeline at once; a failed request sends an empty list.
                _uiState.emit(UiState.GetColorSpotListWithoutDownload(list = list))
                colorSpotData?.let {
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val sdf2 = SimpleDateFormat("", Locale.getDefault())
                    // The first frame marked current is chosen, or else the first frame;
                    // initPosition is its index, or -1 when there are no items.
                    val initItem =
                        colorSpotData.items?.firstOrNull { it.current } ?: colorSpotData.items?.firstOrNull()
                    val initPosition = colorSpotData.items?.indexOf(initItem) ?: -1
                    // With no frames, colorSpotList is cleared and an empty GetColorSpotList is
                    // emitted; the legend is still requested below.
                    if (initItem == null) {
                        val emptyList = mutableListOf<ColorSpotBean>()
                        colorSpotList.value = emptyList
                        _uiState.emit(value = UiState.GetColorSpotList(list = emptyList))
                    } else {
                        // The chosen frame is prepared first on IO, so it can be shown before the
                        // rest of the list is processed.
                        val firstFlow = ColorSpotMapFlow(flowOf(initItem), sdf, sdf2, this@MapViewModel).flowOn(
                                Dispatchers.IO
                            )
                        // flatMapMerge handles the indexed frames concurrently, so their results
                        // can arrive in any order; each value keeps its index from withIndex.
                        val secondFlow = colorSpotData.items.orEmpty().asFlow()
                            .withIndex().flatMapMerge { item ->
                                ColorSpotSecondFlow(sdf, sdf2)(item)
                            }

                        // onCompletion starts the second flow only after the first has finished,
                        // whether it ended normally, with an error or by cancellation.
                        val flow = firstFlow.onEach {
                            emitColorSpotItem(initPosition, it)
                        }.onCompletion { error ->
                            collectColorSpotList(secondFlow)
                        }
                        // Both flows run in the current colorSpotScope, so the next
                        // getColorSpotList call or cancelAllJob stops them.
                        flow.launchIn(scope = colorSpotScope.get())
                    }
                    // The legend request receives the grid value range from this response; it runs
                    // in viewModelScope, so cancelling colorSpotScope does not stop it.
                    getLegend(
                        ncType = bean.ncType,
                        element = bean.ele,
                        minGridValue = colorSpotData.minGridValue,
                        maxGridValue = colorSpotData.maxGridValue,
                    )
                }
            }
            .launchIn(scope = colorSpotScope.get())
    }

    /**
     * Always emits exactly one GetLegend per repository result; a null bean means the legend could
     * not be built, and the UI should treat it as no legend.
     */
    fun getLegend(ncType: String, element: String, minGridValue: Double?, maxGridValue: Double?) {
        repository.getLegend(
            ncType = ncType,
            element = element,
            minGridValue = minGridValue,
            maxGridValue = maxGridValue,
        ).onEach {
            // An error is mapped to an empty string, which falls into the null branch below just
            // like an empty success.
            val legendText: String? = when (it) {
                is Result.Success -> it.data
                is Result.Error -> ""
            }
            val legend = if (!legendText.isNullOrEmpty()) {
                StringEscapeUtils.unescapeJava(legendText).trimEnd(*charArrayOf()).trimStart(*charArrayOf()).run {
                    try {
                        Gson().fromJson(this, LegendBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            } else {
                null
            }
            _uiState.emit(UiState.GetLegend(bean = legend))
        }
            .launchIn(viewModelScope)
    }

    /**
     * Downloads the overlay image and fits it to the rectangle spanned by the two corner points.
     */
    private suspend fun getColorSpotOptions(
        filePath: String,
        minLatLng: LatLng,
        maxLatLng: LatLng,
    ): GroundOverlayOptions {
        val bitmap = downloadBitmap(filePath)
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        // The builder grows the bounds to include both points, so the result is the rectangle with
        // those two points as its corners.
        val latLngBounds = LatLngBounds.Builder().apply {
            include(minLatLng)
            include(maxLatLng)
        }.build()
        return GroundOverlayOptions().positionFromBounds(latLngBounds).image(bitmapDescriptor)
    }

    /**
     * Reads data packed into the pixels of a frame image: pixel (0,0) is a header, and the pixels
     * after it are read row by row.
     */
    private fun getGridPropData(bitmap: Bitmap?): GridPropDataBean? {
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        // The red channel of the header pixel is stored as startRow on the parsed result.
        val startRow = bitmap.getPixel(0, 0).run {
            Color.red(this)
        }
        // 首像素的绿、蓝分量之和给出数据长度，其后每个像素的 RGB 分量作为 Base64 字符表的下标
        val base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray()
        // Example: a header with green 10 and blue 5 gives cut 16, so pixels 1 to 16 are read.
        val cut = Color.green(bitmap.getPixel(0, 0)) + Color.blue(
            bitmap.getPixel(0, 0),
        ) + 1
        val base64 = buildString {
            // Pixel 0 is the header, so reading starts at 1 and includes cut.
            for (index in 1..cut) {
                // Example with a width of 100: index 150 reads x = 150 % 100 = 50 and y =
                // floor(1.5) = 1, that is column 50 of the second row.
                val color =
                    bitmap.getPixel(index % width, floor((index.toDouble() / width)).toInt())
                // A fully transparent pixel (all channels 0) ends the data early, even before cut
                // is reached.
                if (color == Color.TRANSPARENT) {
                    break
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                // Each channel is 0 to 255, but the table has only 65 entries, so a channel value
                // of 65 or more gives null and adds no character.
                val char1 = base64Chars.getOrNull(red)
                val char2 = base64Chars.getOrNull(green)
                val char3 = base64Chars.getOrNull(blue)
                // Only the non-null characters are appended, in red, green, blue order, so a pixel
                // adds 0 to 3 characters.
                if (char1 != null || char2 != null || char3 != null) {
                    append(listOfNotNull(char1, char2, char3).toCharArray().concatToString())
                }
            }
        }
        // Three decoding steps run in turn: Base64 to bytes, bytes to a UTF-8 string, then
        // percent-decoding, and the result is parsed as JSON.
        val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
        val decodedString = String(decodedBytes, Charsets.UTF_8)
        val gbkDecoded = URLDecoder.decode(decodedString, "UTF-8")
        val gridProp = try {
            Gson().fromJson(gbkDecoded, GridPropDataBean::class.java)
        } catch (e: Exception) {
            null
        }
        // A failed parse returns null, and startRow is then not set.
        gridProp?.startRow = startRow
        return gridProp
    }

    private suspend fun downloadBitmap(path: String): Bitmap? {
        val fileName = path.replace("/", "@")
        return withContext(Dispatchers.IO) {
            downloadBitmap(this, fileName)
        }
    }

    /**
     * Int.MIN_VALUE marks a position that has not been set in memory.
     */
    private var layoutElementOriginXValue: Int = Int.MIN_VALUE
    var layoutElementOriginX: Int
        get() {
            // A value set in this instance wins; otherwise the saved state value is used, and
            // Int.MIN_VALUE means no position was ever stored.
            return layoutElementOriginXValue.takeIf { it != Int.MIN_VALUE }
                ?: (savedStateHandle[KEY_HOME_WEATHER_MAP_VIEWMODEL_LAYOUT_ELEMENT_ORIGIN_X]
                    ?: Int.MIN_VALUE)
        }
        set(value) {
            layoutElementOriginXValue = value
            savedStateHandle[KEY_HOME_WEATHER_MAP_VIEWMODEL_LAYOUT_ELEMENT_ORIGIN_X] = value
        }

    private var isMenuShowingValue: Boolean = true
    /**
     * The getter reads only saved state and returns true when nothing was stored, so the menu
     * starts visible.
     */
    var isMenuShowing: Boolean
        get() {
            return savedStateHandle.get<Boolean>(KEY_HOME_WEATHER_MAP_VIEWMODEL_IS_MENU_SHOWING)
                ?: true
        }
        set(value) {
            isMenuShowingValue = value
            savedStateHandle[KEY_HOME_WEATHER_MAP_VIEWMODEL_IS_MENU_SHOWING] = value
        }

    private var layoutButtonOriginXValue: Int = Int.MIN_VALUE
    /**
     * Uses the same lookup order and Int.MIN_VALUE marker as layoutElementOriginX, under its own
     * saved state key.
     */
    var layoutButtonOriginX: Int
        get() {
            return layoutButtonOriginXValue.takeIf { it != Int.MIN_VALUE }
                ?: (savedStateHandle[KEY_HOME_WEATHER_MAP_VIEWMODEL_LAYOUT_BUTTON_ORIGIN_X]
                    ?: Int.MIN_VALUE)
        }
        set(value) {
            layoutButtonOriginXValue = value
            savedStateHandle[KEY_HOME_WEATHER_MAP_VIEWMODEL_LAYOUT_BUTTON_ORIGIN_X] = value
        }

    private var isButtonShowingValue: Boolean = true
    /**
     * Like isMenuShowing, the getter reads only saved state and defaults to true.
     */
    var isButtonShowing: Boolean
        get() {
            return savedStateHandle.get<Boolean>(KEY_HOME_WEATHER_MAP_VIEWMODEL_IS_BUTTON_SHOWING)
                ?: true
        }
        set(value) {
            isButtonShowingValue = value
            savedStateHandle[KEY_HOME_WEATHER_MAP_VIEWMODEL_IS_BUTTON_SHOWING] = value
        }

    /**
     * A separate SupervisorJob scope for warning work, so cancelWarnMapJob can stop it without
     * touching viewModelScope or colorSpotScope.
     */
    private var warnScope = AtomicReference(
        CoroutineScope(viewModelScope.coroutineContext + SupervisorJob()),
    )

    /**
     * Set by emitColorSpot and emitColorSpotItem; null when the selected index has no frame.
     */
    val currentColorSpot: MutableStateFlow<ColorSpotBean?> = MutableStateFlow(null)
    fun getAllWarn() {
        // Recreates the scope when cancelWarnMapJob has cancelled it, so warnings can load again
        // after a cancel.
        if (!warnScope.get().isActive) {
            warnScope.set(CoroutineScope(viewModelScope.coroutineContext + SupervisorJob()))
        }
        getWarnFlow("")
            .onEach { warnData ->
                val (warnBean, timeStamp) = when (warnData) {
                    is Result.Success -> warnData.data to warnData.timestamp
                    is Result.Error -> null to ""
                }
                // Checking the scope again before emitting keeps an event from being sent after
                // cancelWarnMapJob.
                if (warnScope.get().isActive) {
                    _uiState.emit(
                        UiState.GetWarn(
                            bean = warnBean,
                            timeStamp = timeStamp,
                        ),
                    )
                }
            }
            .launchIn(warnScope.get())
    }

    /**
     * Runs in viewModelScope, not warnScope, so cancelWarnMapJob does not stop it. A null result
     * empties both lists, and the lists are copied with toList before they are emitted.
     */
    fun getWarnByRegionId(region: String) {
        WarnByRegionIdMapFlow(getWarnFlow(region))
            .flowOn(Dispatchers.IO)
            .onEach {
                warnListState.emit(it?.warnList?.toList() ?: mutableListOf())
                warnStatisticsListState.emit(
                    it?.statisticsList?.toList() ?: mutableListOf(),
                )
            }
            .launchIn(viewModelScope)
    }

    private fun getWarnFlow(region: String): Flow<Result<WarnDownBean>> {
        return repository.getWarnFlow(region)
    }

    /**
     * An empty list returns at once, and null entries are dropped before the map is built on IO.
     */
    fun getWarnMapByWarnList(warnList: List<WarnBean?>) {
        if (warnList.isEmpty()) {
            return
        }
        // If cancelWarnMapJob cancelled warnScope and getAllWarn has not replaced it since, a
        // coroutine launched here is cancelled at once, so getAllWarn must run first.
        warnScope.get().launch(Dispatchers.IO) {
            warnMapByWarnList(this, warnList.filterNotNull())
        }
    }

    // 在区划树中查找上一级区域，顶级区域返回 null
    internal fun getPrevLevelCity(cityName: String): CityBean? {
        // The search covers three levels in the order of the list, and the first match wins.
        // Example: for a name found among a city's children, the city is returned; for a name one
        // level deeper, the child that contains it is returned. Names below the third level are
        // not found.
        zjRegionList.forEach { parent ->
            if (parent.name == cityName) {
                return null
            }
            parent.children?.forEach { child ->
                if (child.name == cityName) {
                    return parent
                }
                child.children?.forEach { grand ->
                    if (grand.name == cityName) {
                        return child
                    }
                }
            }
        }
        return null
    }

    /**
     * Cancels all warning work at once; getAllWarn installs a fresh scope the next time it runs.
     */
    fun cancelWarnMapJob() {
        warnScope.get().cancel()
    }

    /**
     * Each point list of the matched area becomes its own polygon with a 1 dp blue stroke and no
     * fill; an unknown name gives an empty list.
     */
    internal fun getBorderByName(city: String, level: String): List<PolygonOptions> {
        return (zjTownMap[city] ?: zjCityMap[city])?.getPolylinePointList()?.map {
            PolygonOptions().addAll(it).strokeWidth(1.dp)
                .strokeColor(Color.BLUE).fillColor(Color.TRANSPARENT)
        } ?: mutableListOf()
    }

    internal fun getWarnMarkByName(city: String, point: LatLng?): MarkerOptions? {
        // An explicit point is used when given; otherwise the center of the matching town or city
        // is used.
        val position = point ?: (zjTownMap[city] ?: zjCityMap[city])?.center?.toLatLng()
        // Anchor (0.5, 1) puts the bottom center of the marker icon on the position; null is
        // returned when no position could be found.
        return position?.let { MarkerOptions().position(it).anchor(0.5f, 1f) }
    }

    /**
     * Leaves colorSpotScope cancelled; the next getColorSpotList call installs a new scope.
     */
    fun cancelAllJob() {
        colorSpotScope.get().cancel()
        menuJob?.cancel() // 取消菜单请求
    }

    /**
     * The city border file is read and turned into polylines on IO; a null result emits nothing.
     */
    fun getZjCityBorder() {
        ZjCityBorderMapFlow(flowOf("zj_city_boundary.json"), this)
            .flowOn(Dispatchers.IO)
            .onEach {
                it?.let { list ->
                    _uiState.emit(
                        UiState.GetZjBorder(
                            list = list.toMutableList(),
                        ),
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs the overload that takes a scope and a context on IO; the caller supplies the context.
     */
    fun getBorder(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            getBorder(this, context)
        }
    }

    sealed interface UiState {
        data class Inited(
            val boundaryList: List<List<LatLng>>,
        ) : UiState

        data class GetColorSpotList(
            val list: List<ColorSpotBean>,
        ) : UiState

        /**
         * Carries the frames before any image is downloaded, so their bitmaps and overlays may
         * still be empty.
         */
        data class GetColorSpotListWithoutDownload(
            val list: List<ColorSpotBean>,
        ) : UiState

        /**
         * index is the frame's position in the list and lets the UI move its timeline to match.
         */
        data class GetColorSpotItem(
            val bean: ColorSpotBean,
            val index: Int,
        ) : UiState

        data class GetLegend(val bean: LegendBean?) : UiState
        data class GetMenuById(
            val list: MutableList<MenuBean>,
        ) : UiState

        data class GetZjBorder(
            val list: MutableList<PolylineOptions>,
        ) : UiState

        data class GetWarnMap(
            val polygonList: MutableList<WarnPolygonBean>,
            val markerList: MutableList<WarnMarkerBean>,
        ) : UiState

        /**
         * timeStamp comes from the successful result and is empty when the request failed.
         */
        data class GetWarn(
            val bean: WarnDownBean?,
            val timeStamp: String,
        ) : UiState

        /**
         * LocationAddress comes from the device location and ClickLocationAddress from a tapped
         * point, so the UI can tell the two apart.
         */
        data class LocationAddress(
            val address: String,
            val point: LatLng,
        ) : UiState

        data class ClickLocationAddress(
            val address: String,
            val point: LatLng,
        ) : UiState
    }

    companion object {

        internal const val PLAY_INTERVAL_TIME: Long = 800
        /**
         * Saved state keys for the four panel properties; changing a value makes state saved under
         * the old key unreadable.
         */
        const val KEY_HOME_WEATHER_MAP_VIEWMODEL_LAYOUT_ELEMENT_ORIGIN_X =
            "key_home_weather_map_viewmodel_layout_element_origin_x"
        const val KEY_HOME_WEATHER_MAP_VIEWMODEL_IS_MENU_SHOWING =
            "key_home_weather_map_viewmodel_is_menu_showing"
        const val KEY_HOME_WEATHER_MAP_VIEWMODEL_LAYOUT_BUTTON_ORIGIN_X =
            "key_home_weather_map_viewmodel_layout_button_origin_x"
        const val KEY_HOME_WEATHER_MAP_VIEWMODEL_IS_BUTTON_SHOWING =
            "key_home_weather_map_viewmodel_is_button_showing"
    }
}
