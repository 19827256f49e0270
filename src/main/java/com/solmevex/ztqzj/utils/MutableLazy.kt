/*
 * Property delegate that runs the initializer on the first read unless a value was set first.
 * After that, every read returns the last stored value.
 */
package com.solmevex.ztqzj.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class MutableLazy<T>(private val initializer: () -> T) :
    ReadWriteProperty<Any?, T> {
    private var value: T? = null
    /**
     * The flag is kept apart from value because T may allow null, so a null result from the
     * initializer is not recomputed.
     */
    private var initialized = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!initialized) {
            value = initializer()
            initialized = true
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        initialized = true
    }
}
