/*
 * Gson tracking event naming a module; platform defaults to 2.
 */
package com.solmevex.ztqzj.model.bean

import com.google.gson.annotations.SerializedName

data class TrackingPointBean(
    @SerializedName("module") val module: String,
    @SerializedName("platform") val platform: Int = 2
)
