/*
 * Pairs a city's warning level with a mutable list of AMap polygon options for that city.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.amap.api.maps.model.PolygonOptions

data class WarnPolygonBean(
    var cityName: String,
    var level: String,
    var polygonOptions: MutableList<PolygonOptions>
)
