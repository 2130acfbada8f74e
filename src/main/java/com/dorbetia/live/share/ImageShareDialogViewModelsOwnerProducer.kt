/*
 * Forwards each call to the wrapped owner producer and caches nothing, so every call runs it
 * again.
 */
package com.dorbetia.live.share

import androidx.lifecycle.ViewModelStoreOwner

class ImageShareDialogViewModelsOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
