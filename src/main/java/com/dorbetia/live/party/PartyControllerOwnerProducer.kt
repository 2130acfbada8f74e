/*
 * Wraps a function as a callable owner producer; every call reruns the function, with no caching.
 */
package com.dorbetia.live.party

import androidx.lifecycle.ViewModelStoreOwner

class PartyControllerOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
