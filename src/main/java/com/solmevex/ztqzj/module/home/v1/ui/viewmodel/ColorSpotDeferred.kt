/*
 * Advances the shared frame index cyclically and emits the frame at that index.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

/*
* 前进到下一帧色斑图（到末尾后回到第一帧）并发送
* */
internal suspend fun MapViewModel.colorSpotDeferred() {
    // With 3 frames, index 2 wraps to 0; an empty list also gives 0.
    if (currentPosition >= colorSpotList.value.size - 1) {
        currentPosition = 0
    } else {
        currentPosition += 1
    }
    emitColorSpot(currentPosition)
}
