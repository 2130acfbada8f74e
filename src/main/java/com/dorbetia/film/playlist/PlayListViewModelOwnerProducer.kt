/*
 * Forwards each call to the wrapped producer, so a fresh owner lookup runs on every invocation.
 */
package com.dorbetia.film.playlist

import androidx.lifecycle.ViewModelStoreOwner

class PlayListViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()

}
