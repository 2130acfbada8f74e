/*
 * Yields the ViewModelStore of the owner, which is resolved lazily on the first invoke rather than
 * at construction.
 */
package com.dorbetia.live.fragment.room

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomControllerViewModelStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }

}
