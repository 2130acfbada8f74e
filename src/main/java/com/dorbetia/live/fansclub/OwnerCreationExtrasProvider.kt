/*
 * Chooses the CreationExtras used to build a ViewModel. The producer's result wins when a producer
 * is given and returns non-null. Otherwise the owner's default extras are used, or empty extras if
 * the owner has no default factory.
 */
package com.dorbetia.live.fansclub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * @property ownerDelegate A Lazy delegate from which the ViewModelStoreOwner instance is obtained.
 */
class OwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val resolvedExtrasProducer = extrasProducer

        // A missing producer, or one returning null, falls through to the owner-based branch.
        if (resolvedExtrasProducer != null) {
            val extras = resolvedExtrasProducer()
            if (extras != null) {
                return extras
            }
        }

        // The lazy owner is read only on this path, so supplied extras never force it.
        val defaultViewModelCreationExtras =
            if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory)
                    .defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        return defaultViewModelCreationExtras
    }
}
