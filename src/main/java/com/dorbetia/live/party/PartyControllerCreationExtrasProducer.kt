package com.dorbetia.live.party

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class PartyControllerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    // Falls back to the owner's default extras, or empty extras if it has no default factory.
    override fun invoke(): CreationExtras {
        // A supplied extrasProducer takes precedence, and ownerLazy is resolved only when
        // extrasProducer is null.
        return extrasProducer?.invoke() ?:
        ownerLazy.value.run {
            if (this is HasDefaultViewModelProviderFactory) defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
