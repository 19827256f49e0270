package com.telralor.framework.core.data.event

/**
 * 数据结构类：事件对象
 *
 * @property eventType  事件类型
 * @property tag        事件传递的数据
 */
data class MessageEvent(
    var eventType: String,
    var tag: Any? = null,
)
