/*
 * Gson-mapped request body carrying a phone number and an SMS code, both non-null strings.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.user

import com.google.gson.annotations.SerializedName

data class SmsLoginBodyBean(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("smsCode") val smsCode: String
)
