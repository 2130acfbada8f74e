/*
 * Produces a ViewModelStore by calling the owner producer and reading that owner's store.
 */
package com.dorbetia.music.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MusicAllPublisherDialogSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Nothing is cached, so each invoke repeats the lookup.
        return ownerProducer.invoke().viewModelStore
    }
}
