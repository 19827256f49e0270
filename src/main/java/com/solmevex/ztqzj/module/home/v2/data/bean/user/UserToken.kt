/*
 * Gson-mapped token pair of a nullable name and a nullable value, read from the tokenName and
 * tokenValue keys.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.user

import com.google.gson.annotations.SerializedName

data class UserToken(
    @SerializedName("tokenName") val tokenName: String?,
    @SerializedName("tokenValue") val tokenValue: String?
)
