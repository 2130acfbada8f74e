/*
 * Forwards to the given owner producer on each call without caching its result.
 */
package com.dorbetia.live.room.wishlist

import androidx.lifecycle.ViewModelStoreOwner

class WishListDialogOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
