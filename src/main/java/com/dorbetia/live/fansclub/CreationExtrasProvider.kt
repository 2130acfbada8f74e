package com.dorbetia.live.fansclub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * @property extrasProducer Optional producer of the extras; when it is missing or yields
 *           `null`, the owner's default extras are used.
 * @property ownerDelegate A Lazy delegate from which the ViewModelStoreOwner instance is obtained.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val resolvedExtrasProducer = extrasProducer

        // A supplied producer wins; a null result from it falls through to the owner's defaults.
        if (resolvedExtrasProducer != null) {
            val extras = resolvedExtrasProducer()
            if (extras != null) {
                return extras
            }
        }

        // The value is read twice, but a Lazy never changes once set, so check and cast agree.
        val defaultViewModelCreationExtras =
            if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory)
                    .defaultViewModelCreationExtras
            } else {
                // Owners without a default factory get empty extras, never null.
                CreationExtras.Empty
            }
        return defaultViewModelCreationExtras
    }
}
