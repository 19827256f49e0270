/*
 * Gson reads the JSON strings "1" and "2" into IMPORTANT and BRIEFING through the SerializedName
 * annotations.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.enumbean

import com.google.gson.annotations.SerializedName

enum class JcServiceContentType {
    @SerializedName("1")
    IMPORTANT,

    @SerializedName("2")
    BRIEFING
}
