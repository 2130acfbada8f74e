/*
 * Resolves CreationExtras on each call through a fallback chain and ends with
 * CreationExtras.Empty, so the result is never null.
 */
package com.lorrelix.social.live

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // An explicit producer wins; otherwise ownerDelegate.value forces the lazy owner, and its
        // defaults apply only if it implements HasDefaultViewModelProviderFactory.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
