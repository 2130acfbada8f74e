/*
 * Resolves CreationExtras with the same logic as ExtrasProducer: the optional producer's result if
 * non-null, else the owner's default extras when it implements HasDefaultViewModelProviderFactory,
 * else CreationExtras.Empty.
 */
package com.dorbetia.live.home.filmMusic

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class SecondExtrasProducer(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>

)
: () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var defaultViewModelCreationExtras: CreationExtras?
        if (extrasProducer != null) {
            defaultViewModelCreationExtras = extrasProducer()

            if (defaultViewModelCreationExtras != null) return defaultViewModelCreationExtras
        }

        // The owner is resolved only when the producer is absent or returned null, so a non-null
        // result leaves the Lazy untouched.
        val owner = ownerDelegate.value
        defaultViewModelCreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else CreationExtras.Empty

        return defaultViewModelCreationExtras
    }
}
