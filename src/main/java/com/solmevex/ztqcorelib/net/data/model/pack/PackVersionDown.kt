/*
 * Holds the fields of the version pack's reply as Gson reads them from JSON keys, each a string
 * that defaults to empty.
 */
package com.solmevex.ztqcorelib.net.data.model.pack

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqcorelib.net.data.model.pack.base.BasePackDown

data class PackVersionDown(
    @SerializedName("nv")
    val nv: String = "",

    @SerializedName("file")
    val file: String = "",

    @SerializedName("size")
    val size: String = "",

    @SerializedName("leve")
    val leve: String = "",

    @SerializedName("des")
    val des: String = "",

    @SerializedName("sv")
    val sv: String = "",
) : BasePackDown()
