/*
 * Returns the owner's ViewModelStore; reading the value resolves the lazy owner if that has not
 * happened yet.
 */
package com.dorbetia.live.fansclub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
