/*
 * Turns each card intent into a flow through the view model and skips intents with no flow. The
 * flows run concurrently, so results come in completion order, and the full list is emitted as one
 * HandleListState.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.toList

internal class ProcessCardIntentListTask(
    private val list: List<WeatherViewModel.CardIntent>,
    private val model: WeatherViewModel
) {
    suspend fun run() {
        list.map { model.convertIntentToFlow(it) }
            .filterNotNull()
            .asFlow()
            .flatMapMerge { ProcessCardIntentResult() run it }
            .toList()
            .also { model._cardState.emit(WeatherViewModel.CardState.HandleListState(it)) }
    }
}
