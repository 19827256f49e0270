/*
 * Gson model of one device menu entry. It also gives its own item tests for list diffing through
 * DiffCallback. The type field chooses WEB or VIEW. The url field is the only nullable field, and
 * the equality checks compare it as well.
 */
package com.solmevex.ztqcorelib.net.data.model.bean

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

data class MenuBean(
    @SerializedName("menuName")
    val menuName: String,
    @SerializedName("component")
    val component: String,
    @SerializedName("type")
    val type: MenuTypeEnum,
    @SerializedName("url")
    val url:String?,
    @SerializedName("menuId")
    val menuId: Int,
    @SerializedName("continueTime")
    val continueTime: Int
) : DiffCallback<MenuBean> {

    companion object {
        /**
         * Relative request path of the device menu query.
         */
        const val KEY = "api_anxi/location/common/locationDevice/queryDeviceMenu"
    }

    /**
     * Returns true only when all six fields match, the same test as the data-class equals. So if
     * two entries both have menuId 5 but continueTime 30 and 60, they count as different items.
     */
    override fun areItemsTheSame(item: MenuBean): Boolean {
        return this.menuName == item.menuName &&
                this.component == item.component &&
                this.type == item.type &&
                this.url == item.url &&
                this.menuId == item.menuId &&
                this.continueTime == item.continueTime
    }

    /**
     * Uses the same six-field check, so once areItemsTheSame is true, this is always true too.
     */
    override fun areContentsTheSame(item: MenuBean): Boolean {
        return this.menuName == item.menuName &&
                this.component == item.component &&
                this.type == item.type &&
                this.url == item.url &&
                this.menuId == item.menuId &&
                this.continueTime == item.continueTime
    }
}
