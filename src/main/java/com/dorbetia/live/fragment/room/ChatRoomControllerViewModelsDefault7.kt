/*
 * Delegates to the wrapped owner producer on each call and returns whatever owner it gives;
 * nothing is cached.
 */
package com.dorbetia.live.fragment.room

import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomControllerViewModelsDefault7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
