/*
 * Forwards each upstream value as a ColorSpotBean, first filling its time from oDateTime and
 * running the model's download on it; the same object is changed in place and emitted.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.FlowCollector

class ColorSpotMapCollector<T>(
    private val downstream: FlowCollector<ColorSpotBean>,
    private val from: SimpleDateFormat,
    private val to: SimpleDateFormat,
    private val model: MapViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a ColorSpotBean throws ClassCastException here.
        value as ColorSpotBean
        value.time = value.oDateTime.convertDateFormat(from, to)
        with(model) { value.download() }
        downstream.emit(value)
    }
}
