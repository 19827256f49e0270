package com.solmevex.ztqzj.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 讯飞语音返回数据
 * @param sentence 数据片段序号
 * @param isLastSentence 是否是最后一个片段
 * @param wordList 用于解析 cw 字段的值
 */
data class XfAudioResult(
    @SerializedName("sn") var sentence: Int,
    @SerializedName("ls") var isLastSentence: Boolean,
    @SerializedName("pgs") var pgs: String?,
    @SerializedName("rg") var range: List<Int>?, //区域
    @SerializedName("ws") var wordList: List<XfAudioWordList>,
) {

    /**
     * 取出每个词组中的第一个候选{结果和评分}
     */
    val allWord: List<XfAudioWord>
        get() {
            // Groups with an empty candidate list are skipped, so this can be shorter than
            // wordList. A new list is built on each read.
            return wordList.mapNotNull { it.words.firstOrNull() }.toMutableList()
        }
}
