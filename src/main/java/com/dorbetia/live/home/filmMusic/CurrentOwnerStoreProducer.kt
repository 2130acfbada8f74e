/*
 * Resolves a ViewModelStore lazily: each invoke calls the owner producer and returns that owner's
 * store.
 */
package com.dorbetia.live.home.filmMusic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CurrentOwnerStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
