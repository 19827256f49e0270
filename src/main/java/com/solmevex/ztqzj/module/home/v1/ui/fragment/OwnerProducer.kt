/*
 * Adapts a lambda to a callable class; each invoke calls the lambda again, with no caching.
 */
package com.solmevex.ztqzj.module.home.v1.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
