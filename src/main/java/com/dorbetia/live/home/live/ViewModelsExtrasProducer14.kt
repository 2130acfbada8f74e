/*
 * Supplies CreationExtras for view model creation, preferring a caller-supplied producer and
 * falling back to the owner's defaults.
 */
package com.dorbetia.live.home.live

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelsExtrasProducer14(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or a producer that returns null, drops through to the fallback.
        extrasProducer?.let { producer ->
            producer.invoke()?.let { return it }
        }
        // The lazy owner is read only on the fallback path, and an owner without defaults yields
        // Empty extras.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
