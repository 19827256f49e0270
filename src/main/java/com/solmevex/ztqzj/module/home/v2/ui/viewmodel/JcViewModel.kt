/*
 * Loads the data for one home-screen section and turns each result into a UiState event on a
 * single shared flow. Each loader collects a repository flow in viewModelScope and maps
 * Result.Error, or missing data, to an empty list or null, so the UI still gets an event when a
 * load fails. init starts all six loaders at once, and updateDataIfNeed reruns them at most once
 * per interval. The location-based loaders read the main city from the inherited cityRepository
 * and do nothing when it has no location.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcCardDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileColumnBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileItemBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcServiceContentBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RealTimeDataBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnActiveStatisticsDataBean
import com.solmevex.ztqzj.module.home.v2.data.repository.JcRepository
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import com.solmevex.ztqzj.utils.CommonUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class JcViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: JcRepository,
    private val weatherRepository: WeatherRepository
) : BaseViewModel() {

    companion object {
        /**
         * 60 × 1000 = 60,000 ms, so reloads are at least one minute apart.
         */
        const val UPDATE_INTERVAL = 60 * 1000L
    }

    /**
     * Starts at 0, so the first updateDataIfNeed call always loads, since the current time is
     * greater than 0.
     */
    private var nextUpdateDataTime = 0L

    /**
     * No replay is set, so an event emitted while nothing is collecting is lost, and a collector
     * that subscribes late does not get earlier results.
     */
    private val _uiState = MutableSharedFlow<UiState>()
    val uiState = _uiState.asSharedFlow()

    /**
     * Holds the file columns from the latest report-file result for callers to read; it is
     * replaced each time a result arrives.
     */
    val currentFileList = mutableListOf<JcFileColumnBean>()

    /**
     * The loaders run at the same time and do not wait for each other, so UiState events arrive in
     * whatever order the responses finish. Each call starts new collections without cancelling
     * earlier ones.
     */
    fun init() {
        getServiceContentList()
        queryReportFileData()
        getJcMenuList()

        getActiveWarnStat()
        getLiveWeather()
        getJcCard()
    }

    fun updateDataIfNeed() {
        val now = System.currentTimeMillis()
        if (now > nextUpdateDataTime) {
            // 最少隔1分钟上拉一次
            init()
            // The deadline is set after the loaders start. Example: a call at 1,000,000 ms blocks
            // reloads until after 1,060,000; a call at exactly 1,060,000 still skips because the
            // check is strict.
            nextUpdateDataTime = now + UPDATE_INTERVAL
        }
    }

    fun getServiceContentList() {
        repository.queryWeatherSerContentFlow().onEach { result ->
            val data: List<JcServiceContentBean> = when (result) {
                is Result.Success -> result.data ?: ArrayList()
                is Result.Error -> ArrayList()
            }
            _uiState.emit(UiState.GetServiceContentList(data))
        }.launchIn(viewModelScope)
    }

    fun queryReportFileData() {
        repository.queryReportFileDataFlow().onEach { result ->
            val data: JcFileBean? = when (result) {
                is Result.Success -> result.data
                is Result.Error -> null
            }
            // Clearing first keeps columns from an earlier load from staying behind; on an error
            // the list ends up empty.
            currentFileList.clear()
            data?.fileList?.let {
                currentFileList.addAll(it)
            }
            _uiState.emit(UiState.GetReportFileData(data))
        }.launchIn(viewModelScope)
    }

    fun getJcMenuList() {
        repository.getJcMenuListFlow().onEach { result ->
            val data: List<JcMenuBean> = when (result) {
                is Result.Success -> result.data ?: ArrayList()
                is Result.Error -> ArrayList()
            }
            _uiState.emit(UiState.GetJcMenuList(data))
        }.launchIn(viewModelScope)
    }

    /**
     * The emitted event does not carry columnId, so when requests for different columns overlap,
     * the UI cannot tell which column a list belongs to.
     */
    fun getJcMenuListByColumnId(columnId: String) {
        repository.queryReportFileByTypeFlow(columnId).onEach { result ->
            val data: List<JcFileItemBean> = when (result) {
                is Result.Success -> result.data ?: ArrayList()
                is Result.Error -> ArrayList()
            }
            _uiState.emit(UiState.GetJcMenuListByColumn(data))
        }.launchIn(viewModelScope)
    }

    /**
     * Builds a dash-joined code that starts with "3" and skips empty parts. Example: moduleId "a"
     * with no subModuleId gives "3-a", and both "a" and "b" give "3-a-b".
     */
    fun addTrackingPoint(moduleId: String = "", subModuleId: String = "") {
        val builder = StringBuilder("3")
        if (moduleId.isNotEmpty()) {
            builder.append("-$moduleId")
        }
        if (subModuleId.isNotEmpty()) {
            builder.append("-$subModuleId")
        }
        val point = builder.toString()
        trackingPoint(point).launchIn(viewModelScope)
    }

    fun getActiveWarnStat() {
        // With no main city or no location, no request is made and no GetActiveWarnStatistics
        // event is emitted.
        val mainCity = cityRepository.getMainCity()
        val location = mainCity?.LOCATION
        if (location != null) {
            repository.getActiveWarnStatFlow(
                location.longitude,
                location.latitude
            ).onEach { result ->
                val data: WarnActiveStatisticsDataBean? = when (result) {
                    is Result.Success -> result.data
                    is Result.Error -> null
                }

                _uiState.emit(UiState.GetActiveWarnStatistics(data))
            }.launchIn(viewModelScope)
        }
    }

    fun getLiveWeather() {
        val mainCity = cityRepository.getMainCity()
        val location = mainCity?.LOCATION
        if (location != null) {
            // Sun times are computed once, for today's date at call time, through flowOf. combine
            // then emits once for each weather list, each time paired with that same sun value.
            combine(
                weatherRepository.getRealTimeDataByLonLatFlow(
                    location.longitude,
                    location.latitude
                ).let { oldFlow ->
                    // Unwraps each result to its data list, empty when missing or failed
                    object : Flow<List<RealTimeDataBean>> {
                        override suspend fun collect(collector: FlowCollector<List<RealTimeDataBean>>) {
                            oldFlow.collect { result: Result<List<RealTimeDataBean>> ->
                                val data: List<RealTimeDataBean> = when (result) {
                                    is Result.Success -> result.data ?: ArrayList()
                                    is Result.Error -> ArrayList()
                                }
                                collector.emit(data)
                            }
                        }
                    }
                },
                flowOf(
                    CommonUtils.calculateSunTimes(
                        location.longitude,
                        location.latitude,
                        LocalDate.now()
                    )
                )
            ) { list, sunTimes ->
                _uiState.emit(UiState.GetLiveWeather(list, sunTimes))
            }.launchIn(viewModelScope)
        }
    }

    fun getJcCard() {
        repository.getJcCardFlow().onEach { result ->
            val data: JcCardDataBean? = when (result) {
                is Result.Success -> result.data
                is Result.Error -> null
            }
            _uiState.emit(UiState.GetJcCard(data))
        }.launchIn(viewModelScope)
    }

    fun getAIHelperUrl() {
        // The URL stays an empty string when the result is an error or has no confVal, so a
        // GetAIHelperUrl event is always emitted.
        commonRepository.getAppConfigFlow("1006").onEach { result ->
            var url = ""
            if (result is Result.Success) {
                url = result.data?.confVal ?: ""
            }
            _uiState.emit(UiState.GetAIHelperUrl(url))
        }.launchIn(viewModelScope)
    }

    /**
     * Has one event type per loader. A null bean or an empty list means the load failed or
     * returned no data.
     */
    sealed interface UiState {
        data class GetServiceContentList(
            val list: List<JcServiceContentBean>
        ) : UiState

        data class GetReportFileData(
            val bean: JcFileBean?
        ) : UiState

        data class GetJcMenuList(
            val list: List<JcMenuBean>
        ) : UiState

        data class GetJcMenuListByColumn(
            val list: List<JcFileItemBean>
        ) : UiState

        data class GetJcCard(
            val bean: JcCardDataBean?
        ) : UiState

        data class GetActiveWarnStatistics(
            val bean: WarnActiveStatisticsDataBean?
        ) : UiState

        /**
         * sun is nullable here even though getLiveWeather always passes the value from
         * calculateSunTimes.
         */
        data class GetLiveWeather(
            val list: List<RealTimeDataBean>,
            val sun: CommonUtils.SunTimes?
        ) : UiState

        data class GetAIHelperUrl(
            val url: String
        ) : UiState
    }
}
