/*
 * Delegates each invocation to the given owner producer without storing its result.
 */
package com.dorbetia.live.home.filmMusic

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(
    val ownerProducer: () -> ViewModelStoreOwner
)
: () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
