/*
 * Advances the model's color spot index in a ring and emits the new position.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

internal class ColorSpotDeferred(private val model: WeatherViewModel) {
    suspend fun advance() {

        // Wraps to zero at the last index; with 3 spots, 2 becomes 0, and an empty list also gives
        // 0.
        if (model.currentPosition >= model.colorSpotList.value.size - 1) {
            model.currentPosition = 0
        } else {
            model.currentPosition++
        }

        model.emitColorSpot(model.currentPosition)

    }
}
