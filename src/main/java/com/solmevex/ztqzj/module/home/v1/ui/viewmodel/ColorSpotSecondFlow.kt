/*
 * Turns one indexed ColorSpotBean into a single-item flow that sets its time field from oDateTime,
 * using the from and to formats.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ColorSpotSecondFlow(
    private val from: SimpleDateFormat,
    private val to: SimpleDateFormat
) {

    suspend operator fun invoke(value: IndexedValue<ColorSpotBean>): Flow<IndexedValue<ColorSpotBean>> {
        // flowOn moves only the map above it onto Dispatchers.IO; the same IndexedValue is emitted
        // with its index unchanged.
        return flowOf(value).map {
            it.value.time = it.value.oDateTime.convertDateFormat(from, to)
            it
        }.flowOn(Dispatchers.IO)
    }
}
