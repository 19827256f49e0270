/*
 * Wraps warning entries; Gson reads them from the unannotated key list.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

data class WarnDataBean(
    /**
     * 预警信息列表
     */
    val list: List<WarnBean>
)
