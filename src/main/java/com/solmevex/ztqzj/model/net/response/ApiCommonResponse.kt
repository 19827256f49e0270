/*
 * Response envelope that treats code 0 as success; it converts to Success carrying msg, or to an
 * Error wrapping ZjNetException(code, msg).
 */
package com.solmevex.ztqzj.model.net.response

data class ApiCommonResponse<T>(
    val code: Int,
    val msg: String,
    val data: T,
) {
    fun toSuccessResult(): Result.Success<T> {
        return Result.Success(code, data, msg)
    }

    fun toErrorResult(): Result.Error =
        Result.Error(ZjNetException(code, msg))

    fun isSuccess(): Boolean = code == 0
}
