/*
 * Gives every down pack a cache flag, a pack name and an overridable deserialization-done hook.
 */
package com.solmevex.ztqcorelib.net.data.model.pack.base

abstract class BasePackDown {
    /**
     * 此数据是否为缓存
     */
    var isCacheData = false

    /**
     * 完成反序列化的回调
     */
    open fun done() {

    }

    /**
     * 包名
     */
    var packName = ""
}
