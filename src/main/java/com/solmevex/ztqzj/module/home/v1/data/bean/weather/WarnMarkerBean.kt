/*
 * Pairs a city's warning level and warning list with the AMap marker options used to show them.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.amap.api.maps.model.MarkerOptions

data class WarnMarkerBean(
    var cityName: String,
    var level: String,
    var warnList: List<WarnBean>,
    var markerOptions: MarkerOptions)
