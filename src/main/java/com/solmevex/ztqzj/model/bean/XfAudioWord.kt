/*
 * Holds one recognition candidate; Gson fills word from "w" and its score from "sc".
 */
package com.solmevex.ztqzj.model.bean

import com.google.gson.annotations.SerializedName

data class XfAudioWord(
    @SerializedName("w") var word: String,  //  word 语音词
    @SerializedName("sc") var score: Float,  //  sc评分
)
