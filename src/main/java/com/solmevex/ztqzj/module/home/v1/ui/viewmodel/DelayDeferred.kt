/*
 * Suspends the calling coroutine for 800 ms; cancelling that coroutine ends the wait early.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import kotlinx.coroutines.delay

/*
* 播放间隔
* */
internal suspend fun delayDeferred() {
    delay(800)
}
