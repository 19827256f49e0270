/*
 * Gson model of one entry in a media play configuration. Its nested type pairs a media kind with a
 * local file and a display interval.
 */
package com.solmevex.ztqcorelib.net.data.model.bean

import com.google.gson.annotations.SerializedName
import java.io.File

data class MediaBean(
    @SerializedName("footageId")
    var footageId: Long,
    @SerializedName("orderId")
    var orderId: Int,
    @SerializedName("playInterval")
    var playInterval: Int,
    @SerializedName("footageType")
    var mediaType: MediaTypeEnum,
    @SerializedName("title")
    var title: String,
    @SerializedName("filePath")
    var filePath: String,
    @SerializedName("coverImg")
    var coverImg: String,
    @SerializedName("imgList")
    var imgList: List<String>
) {
    /**
     * Holds a resolved local File, unlike filePath in the outer class.
     */
    data class SingleMediaBean(
        val type: MediaTypeEnum, val file: File, val interval: Int
    )


    companion object {
        /**
         * Relative request path of the query that returns this configuration.
         */
        const val KEY = "api_anxi/location/nanping/npFootageConf/queryPlayConf"
    }
}
