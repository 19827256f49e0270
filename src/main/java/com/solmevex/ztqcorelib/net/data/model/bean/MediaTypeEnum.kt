/*
 * Gson decodes the string codes of a media kind into these constants.
 */
package com.solmevex.ztqcorelib.net.data.model.bean

import com.google.gson.annotations.SerializedName

//文件类型。1 图片 .2 视频。3 文档
enum class MediaTypeEnum {
    @SerializedName("1")
    IMAGE,

    @SerializedName("2")
    VIDEO,

    @SerializedName("3")
    DOCUMENT
}
