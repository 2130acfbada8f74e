/*
 * Looks up the ViewModelStore from the owner held in the Lazy, resolving that owner at first call.
 */
package com.dorbetia.weibo.ui.selectPoi

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreAlt(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
