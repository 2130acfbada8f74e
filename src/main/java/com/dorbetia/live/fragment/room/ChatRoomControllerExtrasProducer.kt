/*
 * Supplies CreationExtras for a ViewModel lookup: a non-null result from the given producer wins,
 * else the owner's default extras, else CreationExtras.Empty.
 */
package com.dorbetia.live.fragment.room

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用 extrasProducer，否则使用 owner 的默认 extras
 */
class ChatRoomControllerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // ownerDelegate.value is read only on fallback, so the lazy owner stays unresolved while
        // the producer answers.
        return extrasProducer?.invoke()
            ?: ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
    }
}
