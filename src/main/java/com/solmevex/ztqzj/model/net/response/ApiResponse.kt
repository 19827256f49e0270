/*
 * Envelope that treats codes 200 through 299 as success; its Success carries timestamp instead of
 * message, while Error wraps ZjNetException(code, message).
 */
package com.solmevex.ztqzj.model.net.response

data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val timestamp: String,
    val data: T,
) {
    fun toSuccessResult(): Result.Success<T> {
        return Result.Success(code, data, timestamp)
    }

    fun toErrorResult(): Result.Error =
        Result.Error(ZjNetException(code, message))

    fun isSuccess(): Boolean = code in 200..299
}
