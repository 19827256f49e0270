/*
 * Outcome type for network calls. Success keeps the code, the payload and an optional msg,
 * timestamp and flag, while Error wraps any Throwable. Companion helpers build common Error cases
 * with fixed messages.
 */
package com.solmevex.ztqzj.model.net.response

import android.accounts.NetworkErrorException

sealed class Result<out T> {

    data class Success<T>(
        val code: Int,
        val data: T, val msg: String = "",
        val timestamp: String = "",
        var success: Boolean = true,
    ) : Result<T>()

    data class Error(val throws: Throwable) : Result<Nothing>()

    companion object {
        fun netException() = Error(NetworkErrorException("网络错误"))
        fun unknownException() = Error(Exception("未知错误"))
        fun error(throws: Throwable) = Error(throws)
    }
}
