/*
 * Gson-mapped user profile whose fields are all nullable; userType and token hold the nested enum
 * and token types.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.user

import com.google.gson.annotations.SerializedName

data class UserInfoBean(
    @SerializedName("userName") val userName: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("phoneNum") val phoneNum: String?,
    @SerializedName("userType") val userType: UserType?,
    @SerializedName("token") val token: UserToken?,
    @SerializedName("userJcfwMenu") val menu: String?
)
