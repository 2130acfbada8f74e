/*
 * Forwards to the wrapped owner producer, calling it afresh on every invocation with no caching.
 */
package com.dorbetia.honour.decoration.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
