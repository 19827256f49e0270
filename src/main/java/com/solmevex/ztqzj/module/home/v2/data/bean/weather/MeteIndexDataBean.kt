/*
 * Wraps index readings; Gson fills list from a key named list.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

data class MeteIndexDataBean(
    val list: List<MeteIndexBean>
)
