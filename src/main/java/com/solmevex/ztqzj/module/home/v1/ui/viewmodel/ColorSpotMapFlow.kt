/*
 * Adapts an untyped upstream flow into a Flow of ColorSpotBean; nothing runs until collect is
 * called.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ColorSpotMapFlow(
    private val upstream: Flow<Any>,
    private val from: SimpleDateFormat,
    private val to: SimpleDateFormat,
    private val model: MapViewModel
) : Flow<ColorSpotBean> {

    /**
     * Each call collects upstream again through a fresh ColorSpotMapCollector that shares the same
     * formats and model, so every upstream item must be a ColorSpotBean.
     */
    override suspend fun collect(collector: FlowCollector<ColorSpotBean>) {
        upstream.collect(
            ColorSpotMapCollector(
                collector,
                from,
                to,
                model
            )
        )
    }
}
