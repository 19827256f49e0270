package com.solmevex.ztqcorelib.core.ui.adapter

/**
 * The simple data-binding adapter is BaseDataBindingAdapter with its default item callback.
 */
typealias BaseSimpleDatabindingAdapter<T, V> = BaseDataBindingAdapter<T, V>
