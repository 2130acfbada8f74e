/*
 * Forwards to the given owner producer, calling it again on each invocation without caching.
 */
package com.dorbetia.chorus.ui

import androidx.lifecycle.ViewModelStoreOwner

class OrderedMusicViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
