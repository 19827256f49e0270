/*
 * Records firstIndex as the current position first, then emits the bean only while the color spot
 * scope is still active.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import kotlinx.coroutines.isActive

/**
 * 发送当前色斑图
 */
internal suspend fun MapViewModel.emitColorSpotItem(firstIndex: Int, colorSpotBean: ColorSpotBean) {
    currentPosition = firstIndex

    if (colorSpotScope.get().isActive) emitColorSpotItem(colorSpotBean, firstIndex)
}
