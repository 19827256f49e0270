/*
 * Holds the state of a weather city list screen: the shown city name, the update-time text, a
 * saved checked button id and per-city request throttling. updateCityList picks the current city,
 * builds the list from the repository and emits it as a one-off UiState event. updateLocationCity
 * sends each location update through that same path after adding it as a main city. canRequestData
 * and updateRequestTime work as a pair, and the second call blocks a city for five minutes.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class WeatherCityListViewModel @Inject constructor(
    private val state: SavedStateHandle
) : BaseViewModel()  {

    /**
     * No replay buffer, so an event emitted while nothing collects is dropped, and an emit waits
     * until the current collectors receive it.
     */
    private val _uiState = MutableSharedFlow<UiState>()

    val uiState: SharedFlow<UiState> = _uiState.asSharedFlow()

    /**
     * 当前城市名称
     */
    private val _cityName = MutableStateFlow("")
    val cityName = _cityName

    /**
     * 更新时间描述
     */
    private val _updateTime = MutableStateFlow("")
    val updateTime = _updateTime.asStateFlow()

    /**
     * Maps a city ID to the epoch millisecond after which a new request is allowed; it is kept in
     * memory only.
     */
    private val cityRequestTimeMap: MutableMap<String, Long> = mutableMapOf()

    fun init() {
    }

    private var checkedButtonIdSaved: Int? = null

    private fun getCheckedButtonIdSaved(): Int {
        // Checks the in-memory value first, then the SavedStateHandle copy that survives process
        // recreation, and falls back to -1.
        return checkedButtonIdSaved ?: state.get<Int>(KEY_HOME_WEATHER_CITY_LIST_CHECKED_BUTTON_ID) ?: -1
    }

    private val _checkedButtonId = MutableStateFlow(getCheckedButtonIdSaved())

    /**
     * 选中的按钮ID
     */
    val checkedButtonId = _checkedButtonId

    private fun setCheckedButtonIdSaved(value: Int?) {
        checkedButtonIdSaved = value
        // Writing to the handle as well lets getCheckedButtonIdSaved restore the value after the
        // process is recreated.
        state[KEY_HOME_WEATHER_CITY_LIST_CHECKED_BUTTON_ID] = value
    }

    fun formatCityName(city: CityBeanV2?): String {
        if (city != null) {
            // With no custom name, builds "city town" from two lookups by ID, and a missing part
            // becomes an empty string. Otherwise returns NAME followed by CUSTOMNAME.
            return if (city.CUSTOMNAME.isEmpty()) {
                val name = cityRepository.getCityByCityCode(city.ID)?.NAME
                return "${cityRepository.getCityByCityCode(city.ID)?.NAME ?: ""}" +
                        " ${cityRepository.getTownByCityCode(city.ID)?.NAME ?: ""}"
            } else {
                return "${city.NAME} ${city.CUSTOMNAME}"
            }
        }
        return ""
    }

    fun updateCityName(city: CityBeanV2?) {
        _cityName.value = formatCityName(city)
    }

    fun updateTimeDesc(desc: String) {
        _updateTime.value = desc
    }

    /**
     * 更新城市列表
     */
    fun updateCityList(city: CityBeanV2? = null) {
        val favoriteCity = cityRepository.getFavoriteCity()
        val mainCityList = cityRepository.getMainCityList()
        val familyCityList = cityRepository.getFamilyCityList()
        val mainCity = cityRepository.getMainCity()


        val cityList = mutableListOf<CityBeanV2>()

        val locationCityCache = cityRepository.getLocationCityFromCache()

        // The current city comes from the argument first, then the favorite, then the main city,
        // then the default city. The !! throws if all of them are null.
        var cityItem: CityBeanV2 = city ?: favoriteCity ?: mainCity
        ?: cityRepository.getDefaultCity()!!

        // The current city goes first only when it is not a family city. Family [A,B] gives
        // [C,A,B] for C, and [A,B] for A.
        val isContained = familyCityList.any { it.ID == cityItem.ID }
        if (!isContained) {
            cityList.add(cityItem)
        }
        cityList.addAll(familyCityList)

        viewModelScope.launch {
            _uiState.emit(UiState.UpdateCityList(cityItem, cityList))
        }
    }

    fun canRequestData(cityId: String): Boolean {
        val requestTime = cityRequestTimeMap[cityId]
        if (requestTime == null) {
            return true
        }
        // The check is strict, so at exactly the stored time the request is still refused.
        if (System.currentTimeMillis() > requestTime) {
            return true
        }
        return false
    }

    fun updateRequestTime(cityId: String) {
        // At t=1,000,000 ms the next allowed time is 1,300,000 ms.
        val futureTime = System.currentTimeMillis() + UPDATE_INTERVAL
        cityRequestTimeMap[cityId] = futureTime
    }

    fun addTrackingPoint() {
        trackingPoint("1").launchIn(viewModelScope)
    }

    fun updateLocationCity() {
        cityRepository.getLocationCityFlow()
            .onEach {
                // A null location falls back to the default city. If that is null as well, the
                // update is skipped.
                val cityItem = it ?: cityRepository.getDefaultCity()
                cityItem?.let { item ->
                    cityRepository.addMainCityList(item, true)
                    updateCityList(item)
                }
            }
            .launchIn(viewModelScope)
    }

    companion object {
        const val KEY_HOME_WEATHER_CITY_LIST_CHECKED_BUTTON_ID = "key_home_weather_city_list_checked_button_id"

        const val LOCATION_INTERVAL = 60 * 1000L

        const val UPDATE_INTERVAL = 5 * 60 * 1000L
    }

    sealed interface UiState {
        data class UpdateCityList(val currentCity: CityBeanV2, val cityList: List<CityBeanV2>) : UiState
    }
}
