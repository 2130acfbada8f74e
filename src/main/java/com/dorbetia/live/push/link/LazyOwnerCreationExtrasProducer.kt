/*
 * Resolves view model creation extras through a three-step fallback, reading the lazy owner only
 * when no explicit extras producer was supplied.
 */
package com.dorbetia.live.push.link

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the extras from [extrasProducer], then the owner's defaults, then empty extras.
 */
@Suppress("unused")
class LazyOwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Owners that do not implement HasDefaultViewModelProviderFactory make the cast yield null, so
     * they fall through to CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
