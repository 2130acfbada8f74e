/*
 * Wraps an owner-producing lambda. Each invoke calls the producer again, with no caching.
 */
package com.dorbetia.live.party

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
