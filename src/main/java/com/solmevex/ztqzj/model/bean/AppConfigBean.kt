package com.solmevex.ztqzj.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 参数配置
 */
data class AppConfigBean(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String,
    @SerializedName("confVal") val confVal: String,
    @SerializedName("confDesc") val confDesc: String
)
