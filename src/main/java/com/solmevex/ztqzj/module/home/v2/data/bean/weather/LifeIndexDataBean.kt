/*
 * Wraps the life index entries; with no SerializedName, Gson reads the JSON key list.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

data class LifeIndexDataBean(
    val list: List<LifeIndexBean>
)
