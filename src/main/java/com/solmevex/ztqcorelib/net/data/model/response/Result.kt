/*
 * Sealed outcome type: Success carries a value, Error carries a Throwable.
 */
package com.solmevex.ztqcorelib.net.data.model.response

sealed class Result<out T> {
    data class Success<out R>(val data: R) : Result<R>()
    data class Error(val exception: Throwable) : Result<Nothing>()
}
