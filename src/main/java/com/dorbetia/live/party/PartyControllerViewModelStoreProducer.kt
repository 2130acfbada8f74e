/*
 * Supplies the ViewModelStore of a ViewModelStoreOwner that is held lazily.
 */
package com.dorbetia.live.party

import androidx.lifecycle.ViewModelStore

import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

class PartyControllerViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    /**
     * Reading value resolves the owner on first use; later calls reuse that owner.
     */
    override fun invoke() = ownerLazy.value.viewModelStore
}
