/*
 * Resolves creation extras through a fallback chain: first the explicit producer, then the owner's
 * defaults, then empty extras.
 */
package com.dorbetia.live.fansclub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Evaluating owner.value creates the lazy owner. An owner that does not implement
        // HasDefaultViewModelProviderFactory falls through to CreationExtras.Empty.
        return extrasProducer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
