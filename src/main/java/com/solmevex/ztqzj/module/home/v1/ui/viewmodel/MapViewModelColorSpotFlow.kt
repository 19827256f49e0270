/*
 * Wraps a flow of indexed color spot beans so that, as each item is collected, its time is
 * rewritten from oDateTime by parsing with fromFormat and formatting with toFormat. The bean is
 * changed in place and the same indexed value is passed on downstream.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import java.text.SimpleDateFormat
import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MapViewModelColorSpotFlow(
    private val flow: Flow<IndexedValue<ColorSpotBean>>,
    private val fromFormat: SimpleDateFormat,
    private val toFormat: SimpleDateFormat
) : Flow<IndexedValue<ColorSpotBean>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<ColorSpotBean>>) {
        flow.collect {
            val colorSpotBean = it.value
            colorSpotBean.time =
                colorSpotBean.oDateTime.convertDateFormat(fromFormat, toFormat)

            collector.emit(it)
        }
    }
}
