/*
 * Exception carrying a server code; msg is also the exception message.
 */
package com.solmevex.ztqzj.model.net.response

import com.google.gson.annotations.SerializedName

data class ZjNetException(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val msg: String,
) : Exception(msg)
