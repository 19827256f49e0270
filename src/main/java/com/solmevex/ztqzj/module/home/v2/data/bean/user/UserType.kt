/*
 * Two user types that Gson maps to and from the JSON strings "0" and "1".
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.user

import com.google.gson.annotations.SerializedName

/**
 * 用户类型
 */
enum class UserType {
    @SerializedName("0")
    NORMAL, //普通用户

    @SerializedName("1")
    JC,
}
