/*
 * Supplies the CreationExtras used to create a view model, resolved only when invoked, from an
 * optional producer or the store owner.
 */
package com.dorbetia.honour.decoration.ui.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class BuyDecorationDialogExtrasProducer(private val extrasProducer: Function0<CreationExtras>?,
                                             private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        Function0<CreationExtras> {
override fun invoke(): CreationExtras {
// The given producer wins first, then the owner's default extras if it has a default factory,
// otherwise Empty.
return extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
}
