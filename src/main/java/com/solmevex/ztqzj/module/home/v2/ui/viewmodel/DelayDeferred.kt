/*
 * Suspends the caller for 800 milliseconds without blocking its thread.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

internal class DelayDeferred {
    suspend fun await() {
        kotlinx.coroutines.delay(800)
    }
}
