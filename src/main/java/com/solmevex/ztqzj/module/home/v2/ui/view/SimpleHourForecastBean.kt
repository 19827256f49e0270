package com.solmevex.ztqzj.module.home.v2.ui.view

/**
 * 逐小时预报省略参数数据
 */
data class SimpleHourForecastBean(
    val temperature: Double,
    val rain: Double,
    val weatherCode: String,
    val weatherDesc: String,
    val wind: String,
    val time: String,
    val time2: String
)
