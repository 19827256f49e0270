/*
 * Returns the ViewModelStore of the lazily held owner, resolving that owner if it is not yet
 * resolved.
 */
package com.solmevex.ztqzj.module.home.v1.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {
    override operator fun invoke() = ownerDelegate.value.viewModelStore
}
