/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is resolved on first
 * invoke.
 */
package com.dorbetia.weibo.ui.selectPoi

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
