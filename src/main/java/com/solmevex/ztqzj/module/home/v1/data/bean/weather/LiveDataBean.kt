/*
 * Holds one set of current weather readings, with wind level and direction as text and visibility
 * and aqi as integers.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

data class LiveDataBean(
    var rain: Double,
    // 湿度
    var humidity: Double,
    // 温度
    var temp: Double,
    // 能见度
    var visible: Int,
    // 风力等级
    var windLevel: String,
    // 风向
    var windDir: String,
    var aqi: Int,
    var desc: String
)
