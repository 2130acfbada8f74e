package com.dorbetia.live.fansclub

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the ViewModelStore of the owner returned by [ownerProducer].
 */
class OwnerViewModelStoreProducer(val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is resolved on every call, so the store follows whatever the producer returns
        // then.
        return ownerProducer().viewModelStore
    }

}
