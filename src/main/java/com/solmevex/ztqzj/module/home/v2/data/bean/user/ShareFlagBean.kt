/*
 * Gson-mapped wrapper for one nullable integer read from the shareFlag JSON key.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.user

import com.google.gson.annotations.SerializedName

data class ShareFlagBean(
    @SerializedName("shareFlag") val shareFlag: Int?
)
