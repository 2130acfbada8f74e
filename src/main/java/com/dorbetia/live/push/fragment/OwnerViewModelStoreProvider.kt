/*
 * Returns the ViewModelStore of the lazily resolved owner, initializing the Lazy on the first
 * invocation.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    kotlin.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
