/*
 * Supplies creation extras from the caller's producer if present, else from the lazily resolved
 * owner's defaults, or empty extras when the owner has no default factory.
 */
package com.dorbetia.live.push.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider2(
    private val extrasProducer: kotlin.Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): CreationExtras {
        // The Lazy owner is touched only when extrasProducer is null; an owner lacking
        // HasDefaultViewModelProviderFactory gives CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
