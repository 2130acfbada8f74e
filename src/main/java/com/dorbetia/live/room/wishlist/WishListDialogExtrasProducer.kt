/*
 * Supplies view model creation extras. It tries the given producer first, then the owner's default
 * extras when the owner offers a default factory, and otherwise returns empty extras.
 */
package com.dorbetia.live.room.wishlist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class WishListDialogExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
    (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
    CreationExtras.Empty
}
