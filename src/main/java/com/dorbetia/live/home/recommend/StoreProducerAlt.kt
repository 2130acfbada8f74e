/*
 * Resolves the owner lazily on each call and returns that owner's ViewModelStore.
 */
package com.dorbetia.live.home.recommend

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class StoreProducerAlt(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    /**
     * Any non-owner value from ownerProducer fails the cast with ClassCastException.
     */
    override fun invoke(): ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
