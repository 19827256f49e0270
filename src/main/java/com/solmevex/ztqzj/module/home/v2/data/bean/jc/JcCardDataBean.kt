/*
 * Gson fills one card's image entry and its JcMenuSubBean button list from the imgData and btnList
 * keys; either stays null when its key is missing.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.jc

import com.google.gson.annotations.SerializedName

data class JcCardDataBean(
    @SerializedName("imgData")
    val imgData: JcCardImageBean?,
    @SerializedName("btnList")
    val btnList: List<JcMenuSubBean>?,
)
