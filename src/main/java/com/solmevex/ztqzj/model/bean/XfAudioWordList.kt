/*
 * Holds the candidates parsed from "cw"; XfAudioResult.allWord keeps only the first one, skipping
 * empty lists.
 */
package com.solmevex.ztqzj.model.bean

import com.google.gson.annotations.SerializedName

data class XfAudioWordList(
    @SerializedName("cw") var words: List<XfAudioWord>,  // 汉字 识别的汉字
)
