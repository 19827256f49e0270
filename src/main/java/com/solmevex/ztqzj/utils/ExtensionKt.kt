/*
 * Maps Chinese compass-direction text to an angle, and exposes MutableLazy through mutableLazy.
 */
package com.solmevex.ztqzj.utils

import kotlin.properties.ReadWriteProperty

/**
 * 将指定文本转换为度数
 */
fun getDegreesFromString(direction: String?): Int {
    // Each direction gives its compass bearing plus 180: for example, 北 gives 180 and 东 gives 270.
    // 南, null and unknown text all give 0.
    return when (direction) {
        "东北" -> 225
        "东南" -> 315
        "西南" -> 45
        "西北" -> 135
        "北" -> 180
        "东" -> 270
        "南" -> 0
        "西" -> 90
        else -> 0
    }
}

/**
 * 可重新赋值的 lazy 属性代理：
 * 首次读取时调用 initializer 初始化，之后可通过 setter 覆盖。
 */
fun <T> mutableLazy(initializer: () -> T): ReadWriteProperty<Any?, T> =
    MutableLazy(initializer)
