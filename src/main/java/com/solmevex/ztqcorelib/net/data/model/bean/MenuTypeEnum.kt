/*
 * Gson maps the menu type codes "1" and "2" to these constants.
 */
package com.solmevex.ztqcorelib.net.data.model.bean

import com.google.gson.annotations.SerializedName

enum class MenuTypeEnum {
    @SerializedName("1")
    WEB,

    @SerializedName("2")
    VIEW
}
