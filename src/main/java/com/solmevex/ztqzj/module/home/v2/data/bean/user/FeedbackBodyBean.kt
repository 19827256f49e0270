package com.solmevex.ztqzj.module.home.v2.data.bean.user

import com.google.gson.annotations.SerializedName

/**
 * The multipart "body" part of a feedback upload.
 */
data class FeedbackBodyBean(
    @SerializedName("content") val content: String
)
