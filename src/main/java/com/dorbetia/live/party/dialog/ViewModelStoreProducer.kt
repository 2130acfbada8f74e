/*
 * Gets the ViewModelStore from whichever owner the producer returns, calling the producer again on
 * each invoke.
 */
package com.dorbetia.live.party.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从ownerProducer提供的owner取ViewModelStore
 */
class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
