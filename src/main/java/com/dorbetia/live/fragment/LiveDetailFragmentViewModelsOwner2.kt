/*
 * A zero-argument function that forwards each call to ownerProducer and returns whatever store
 * owner that call yields.
 */
package com.dorbetia.live.fragment

import androidx.lifecycle.ViewModelStoreOwner

class LiveDetailFragmentViewModelsOwner2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
