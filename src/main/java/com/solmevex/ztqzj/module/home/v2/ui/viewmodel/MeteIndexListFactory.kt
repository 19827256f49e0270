/*
 * Turns one indexed index type into a flow of that type's index data at a fixed point, by asking
 * the view model's weather repository with the type's method name.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import com.amap.api.maps.model.LatLng
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexType
import kotlinx.coroutines.flow.Flow

/**
 * 地点和指数类型构造出指数数据获取的flowable
 * @param [model] 使用天气的model
 * @param [point] 地区定位
 */
internal class MeteIndexListFactory(
    private val model: WeatherViewModel,
    private val point: LatLng,
) {

    operator fun invoke(value: IndexedValue<MeteIndexType>): Flow<IndexedValue<MeteIndexBean?>> {
        val meteIndexByLonLatFlow = model.weatherRepository.getMeteIndexByLonLatFlow(
            point.longitude,
            point.latitude,
            value.value.typeMethodName)
        // Wrapping keeps value.index on every emitted item, so results can be matched back to the
        // type's position.
        return MeteIndexListFlow(meteIndexByLonLatFlow, value)
    }

}
