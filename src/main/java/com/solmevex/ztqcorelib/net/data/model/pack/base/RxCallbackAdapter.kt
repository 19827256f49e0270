/*
 * Callback contract through which a caller receives one network result.
 */
package com.solmevex.ztqcorelib.net.data.model.pack.base

/**
 * 网络数据回调（主线程）：成功时先 onNext 再 onCompleted，失败时 onError
 */
interface RxCallbackAdapter<T> {
    fun onNext(t: T)

    fun onCompleted()

    fun onError(e: Throwable)
}
