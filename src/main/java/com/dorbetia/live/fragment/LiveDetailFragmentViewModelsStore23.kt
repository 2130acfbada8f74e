/*
 * Returns the ViewModelStore of the owner held in ownerDelegate, so the owner lazy is resolved on
 * the first call.
 */
package com.dorbetia.live.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LiveDetailFragmentViewModelsStore23(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
