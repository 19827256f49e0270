/*
 * Returns the given flow unchanged, applying no operators to it.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import kotlinx.coroutines.flow.Flow

internal class ProcessCardIntentResult {
    suspend infix fun run(flow: Flow<*>): Flow<*> {
        return flow
    }
}
