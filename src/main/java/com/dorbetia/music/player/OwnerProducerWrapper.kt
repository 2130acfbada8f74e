/*
 * Wraps a ViewModelStoreOwner producer so that each invoke calls it again without caching the
 * result.
 */
package com.dorbetia.music.player

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerWrapper(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
