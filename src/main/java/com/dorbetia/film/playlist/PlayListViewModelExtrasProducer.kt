/*
 * Supplies CreationExtras for a view model lookup, trying the given producer first, then the
 * owner's defaults, then an empty set.
 */
package com.dorbetia.film.playlist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class PlayListViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // 优先使用传入的 extras，否则退回到 owner 的默认值
        val extras = extrasProducer?.invoke()
        return if (extras != null) extras else {
            // The owner Lazy is read only when no extras were supplied, so it is not resolved
            // otherwise.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        }

    }

}
