package com.solmevex.ztqcorelib.net.data.model.response

/**
 * 网络请求错误返回数据
 */
data class IllegalResponse(
    val e: Throwable
) : BaseResponse()
