/*
 * Gson-mapped weather menu entry whose text form is just its name.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 气象菜单条目
 */
data class MenuBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("ncType")
    var ncType: String,
    @SerializedName("ele")
    var ele: String
) {
    /**
     * Returns only name, so anything rendering the entry through toString shows its label alone.
     */
    override fun toString(): String {
        return name
    }
}
