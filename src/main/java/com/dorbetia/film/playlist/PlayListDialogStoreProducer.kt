/*
 * Turns a producer of store owners into a producer of those owners' ViewModelStore.
 */
package com.dorbetia.film.playlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PlayListDialogStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * Calls ownerProducer again on every invocation, so the owner is never cached here.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
