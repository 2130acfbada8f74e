/*
 * Calls the owner producer on every invocation and returns that owner's ViewModelStore; any result
 * that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.dorbetia.music.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MusicPlayerFragmentViewModelStoreProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
