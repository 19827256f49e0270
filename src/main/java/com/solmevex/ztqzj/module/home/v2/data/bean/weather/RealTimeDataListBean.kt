/*
 * Wraps real-time entries; Gson reads them from the unannotated key list.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

data class RealTimeDataListBean(
    /**
     * 实时信息列表
     */
    val list: List<RealTimeDataBean>
)
