/*
 * Gson model of an outer envelope with string returnCode and returnMessage, nesting an
 * ApiCommonResponse under the DS key.
 */
package com.solmevex.ztqzj.model.net.response

import com.google.gson.annotations.SerializedName

data class ApiEncryptDataResponse<T>(
    @SerializedName("returnCode")
    val returnCode: String,
    @SerializedName("returnMessage")
    val returnMessage: String,
    @SerializedName("DS")
    val DS: ApiCommonResponse<T>,
)
