/*
 * Wraps the V2 hourly entries; Gson reads them from the key list, which may be absent.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

data class HourForecastDataBeanV2(
    val list: List<HourForecastBeanV2>?,
)
