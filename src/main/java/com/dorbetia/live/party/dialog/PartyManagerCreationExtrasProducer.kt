/*
 * Supplies CreationExtras for a view model lookup, preferring an explicit producer, then the
 * owner's defaults, then an empty set.
 */
package com.dorbetia.live.party.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PartyManagerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is only resolved when the producer is absent or returns null.
        extrasProducer?.invoke()?.let { return it }
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
