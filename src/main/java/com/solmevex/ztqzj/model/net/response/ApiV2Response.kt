/*
 * Envelope where the success flag alone decides the outcome, whatever code holds; ResultCallV2
 * branches on it.
 */
package com.solmevex.ztqzj.model.net.response

data class ApiV2Response<T>(
    val code: Int,
    val msg: String,
    val success: Boolean,
    val data: T,
) {
    fun toSuccessResult() = Result.Success(code, data, msg, success = success)
    fun toErrorResult(): Result.Error =
        Result.Error(ZjNetException(code, msg))

    fun isSuccess(): Boolean = success
}
