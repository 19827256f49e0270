/*
 * Drives the startup screen: init() combines a city-list flow, the current city (the saved main
 * city, or a located one when auto location is on) and the user share flag, then stores the chosen
 * city as the main city and reports success or failure through uiState. Collectors should
 * subscribe to uiState before calling init(), because the shared flow has no replay and drops
 * events while nobody collects. The other methods store a picked city, read typed DataStore
 * values, send a device record and read or write the first-launch mark.
 */
package com.solmevex.ztqzj.module.loading.ui.viewmodel

import android.os.Build
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.dataStore
import com.solmevex.ztqcorelib.core.utils.getScreenHeight
import com.solmevex.ztqcorelib.core.utils.getScreenWidth
import com.solmevex.ztqcorelib.net.utils.catchTimeout
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository
import com.solmevex.ztqzj.module.loading.data.bean.AppDeviceBean
import com.solmevex.ztqzj.module.loading.data.repository.LoadingRepository
import com.solmevex.ztqzj.ui.viewmodel.BaseViewModel
import com.solmevex.ztqzj.utils.DeviceUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

@HiltViewModel
class LoadingViewModel @Inject constructor(
    private val weatherRepository: WeatherRepository,
    private val repository: LoadingRepository,
) : BaseViewModel() {

    /************************************ UI State ************************************/
    sealed interface UiState {
        data object InitSuccess : UiState
        data object InitFail : UiState
    }

    private val _uiState = MutableSharedFlow<UiState>()
    val uiState: SharedFlow<UiState> = _uiState.asSharedFlow()


    fun init() {
        // combine runs the block only after each of the three flows has emitted at least once, and
        // again on every later emission, so a flow that completes without emitting leaves the
        // screen with no state at all.
        combine(
            initCityList(),
            getCurrentCityFlow(),
            getUserShareFlagFlow(),
        ) { _, currentCity, isOpenShare ->
            userRepository.setShowingShare(isOpenShare)
            // A null city from the location flow, for example after a timeout, falls back to the
            // saved main city; only when both are null does the screen get InitFail.
            val targetCity = currentCity
                ?: cityRepository.getMainCity()

            if (targetCity == null) {
                _uiState.emit(UiState.InitFail)
                return@combine
            }
            cityRepository.setMainCity(targetCity)
            cityRepository.addMainCityList(targetCity)
            _uiState.emit(UiState.InitSuccess)
        }.launchIn(viewModelScope)
    }

    private fun getCurrentCityFlow(): Flow<CityBeanV2?> {
        // Only an explicit false uses the saved main city; any other answer goes through location
        // lookup.
        if (cityRepository.isAutoLocation() == false) {
            val city = cityRepository.getMainCity()
            return flowOf(city)
        }
        val locationFlow = getLocationCity()
        // On timeout the flow emits null instead of failing, so init() can still fall back to the
        // saved main city.
        return locationFlow.catchTimeout(TIMEOUT) { emit(null) }
    }

    private fun getUserShareFlagFlow(): Flow<Boolean> {
        return userRepository.getUserShareFlag()
            .map {
                // Only a shareFlag of exactly 1 turns sharing on: a missing body or flag, an error
                // result, any other value such as 2, or a timeout all give false.
                when (it) {
                    is Result.Success -> {
                        it.data?.shareFlag ?: 0
                    }

                    is Result.Error -> {
                        0
                    }
                }
            }.map { it == 1 }
            .catchTimeout(TIMEOUT) { emit(false) }
    }

    /**
     * These are the same two steps init() runs on success, used for a city chosen elsewhere.
     */
    fun setMainCity(city: CityBeanV2) {
        cityRepository.setMainCity(city)
        cityRepository.addMainCityList(city)
    }


    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> getFlow(key: String): Flow<T?> {
        // The reified type picks a matching DataStore key; any other type, such as a bean or a
        // list, is read from a string key holding JSON.
        val preferencesKey: Preferences.Key<out Any>? = when (T::class) {
            String::class -> stringPreferencesKey(name = key)
            Boolean::class -> booleanPreferencesKey(name = key)
            Int::class -> intPreferencesKey(name = key)
            Long::class -> longPreferencesKey(name = key)
            Float::class -> floatPreferencesKey(name = key)
            Double::class -> doublePreferencesKey(name = key)
            else -> null
        }
        if (preferencesKey != null) {
            return getApplication().dataStore
                .data.map { preferences ->
                    @Suppress("UNCHECKED_CAST")
                    preferences[preferencesKey as Preferences.Key<T>]
                }.catch {
                    it.printStackTrace()
                    // A read error is printed and replaced by a single null, after which the flow
                    // completes.
                    emit(null)
                }
        } else {
            // Other types are stored as JSON strings
            return getApplication().dataStore
                .data.map { preferences ->
                    val json = preferences[stringPreferencesKey(name = key)]
                    // typeOf keeps generic arguments, so a list of beans decodes into that element
                    // type; a missing key gives null JSON, which Gson returns as null.
                    Gson().fromJson<T>(json, typeOf<T>().javaType) as T?
                }.catch {
                    it.printStackTrace()
                    emit(null)
                }
        }
    }


    fun initAppDevice() {
        val locationCity = cityRepository.getLocationCityFromCache()
        val mainCity = cityRepository.getMainCity()
        // The screen size is sent as width*height, and latitude and longitude stay null when no
        // cached location city exists.
        val appDeviceBean = AppDeviceBean(
            DeviceUtils.deviceCode(), "10001", "v2.0.0",
            2, Build.MODEL, Build.VERSION.RELEASE,
            "${getApplication().getScreenWidth()}*${getApplication().getScreenHeight()}",
            locationCity?.LOCATION?.latitude, locationCity?.LOCATION?.longitude,
            cityId = mainCity?.ID
        )
        // The request runs in the view model scope and its results are not observed here.
        repository.initAppDeviceFlow(appDeviceBean).launchIn(viewModelScope)
    }

    fun isFirstLaunch(): Boolean {
        return commonRepository.isFirstLaunch()
    }

    fun setFirstLaunch(isFirstLaunch: Boolean) {
        commonRepository.setFirstLaunch(isFirstLaunch)
    }

    companion object {
        const val TIMEOUT = 5
    }
}
