/*
 * Adapts a repository flow of index-list results into position-tagged single beans, emitting
 * exactly one item per upstream result, whether it succeeded or failed.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * from weatherRepository.getMeteIndexByLonLatFlow
 * @param [item] 指数类型，相当于方便数据返回显示
 * @param [flow] 指数数据数据执行体
 */
class MeteIndexListFlow(
    private val flow: Flow<Result<List<MeteIndexBean>>>,
    private val item: IndexedValue<Any?>
) : Flow<IndexedValue<MeteIndexBean?>> {

    override suspend fun collect(collector: FlowCollector<IndexedValue<MeteIndexBean?>>) {
        this.flow.collect { absResult ->
            val list = when (absResult) {
                is Result.Success -> {
                    // A success with null data is treated like an empty list.
                    absResult.data ?: emptyList()
                }

                is Result.Error -> {
                    emptyList()
                }
            }
            // Only the first bean is kept; an empty list or an error gives null, for example index
            // 2 paired with null.
            val bean = list.firstOrNull()
            collector.emit(IndexedValue(item.index, bean))
        }
    }
}
