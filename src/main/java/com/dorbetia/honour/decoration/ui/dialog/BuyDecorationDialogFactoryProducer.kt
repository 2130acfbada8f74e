/*
 * Picks the ViewModelProvider.Factory for a view model: the lazily resolved owner's default
 * factory when the owner offers one, otherwise the fragment's own default factory.
 */
package com.dorbetia.honour.decoration.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class BuyDecorationDialogFactoryProducer(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        Function0<ViewModelProvider.Factory> {
override fun invoke(): ViewModelProvider.Factory {
// Reading ownerLazy.value resolves the owner on first use.
return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
}
