/*
 * Turns each card intent into a flow, runs them together, and emits one HandleListState only after
 * every flow completes.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.toList

/*
* 并发执行所有卡片请求，收集全部结果后一次性发送
* */
private suspend fun MapViewModel.runProcessCardIntentList(requestList:List< MapViewModel.CardIntent>){
    requestList.map {
        convertIntentToFlow(it)
    }.asFlow().flatMapMerge {
        it
    }.toList().also {
        _cardState.emit(MapViewModel.CardState.HandleListState(it))
    }
}
