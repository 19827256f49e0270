/*
 * Reverse-geocodes a map point and, once an address is found, publishes it with the point's
 * weather value to the view model's UI state. The address and city go onto the model first. In
 * rain-minute mode, rain tips are then fetched for the point; other modes use a value computed
 * directly from the coordinates. The collection is launched in the view model scope, so run
 * returns without waiting for a result.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.amap.api.maps.model.LatLng
import com.solmevex.ztqzj.module.home.v2.data.bean.enumbean.FbtType
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class UpdateCurrentPointTask(
    private val point: LatLng?,
    private val model: WeatherViewModel,
) {
    suspend fun run() {
        // A null point does nothing.
        point?.let { latLng ->
            model.cityRepository.searchAddressByLatLng(latLng)
                .flatMapMerge { pair ->
                    val address = pair?.second?.let { regeocodeAddress ->
                        val province = regeocodeAddress.province
                        val city = regeocodeAddress.city
                        val country = regeocodeAddress.country
                        val buildingName = regeocodeAddress.building
                        val township = regeocodeAddress.township
                        val district = regeocodeAddress.district

                        val street = regeocodeAddress.streetNumber.street
                        val number = regeocodeAddress.streetNumber.number
                        // The kept address is the text after the last occurrence of city. For
                        // example, formatAddress "AProvBCityCDistDRoad" with city "BCity" gives
                        // "CDistDRoad". If city does not occur, the whole formatAddress is kept.
                        println("$province$city$country$township$district$buildingName$street$number")
                        // Keep only the part of the formatted address after the city name
                        regeocodeAddress.formatAddress.substringAfterLast(city).orEmpty()
                    }.orEmpty()
                    if (address.isNotEmpty()) {
                        model.address.value = address
                        pair?.first?.let { model.currentCity = it }
                        if (model.elementType.value == FbtType.RAIN_MIN) {
                            model.mapRepository.getRainTipResult(
                                latLng.longitude, latLng.latitude
                            ).let { RainTipsMapFlow(it, model, address) }
                        } else {
                            flowOf(model.getValueByLatlng(latLng))
                        }
                    } else {
                        // With no address, null is emitted and onEach skips it, so the current
                        // point and UI state stay as they were.
                        flowOf(null)
                    }
                }
                .onEach {
                    it?.let {
                        // currentPoint changes only when a non-null value arrives.
                        model.currentPoint = latLng
                        model._uiState.emit(
                            WeatherViewModel.UiState.UpdateCurrentPoint(
                                latLng, it
                            )
                        )
                    }
                }
                .launchIn(model.viewModelScope)
        }
    }
}
