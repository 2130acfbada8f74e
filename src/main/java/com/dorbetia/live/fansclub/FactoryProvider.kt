package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @property ownerDelegate A Lazy delegate from which the [ViewModelStoreOwner]
 *           is fetched. The ViewModelStoreOwner instance is only obtained if needed.
 */
class FactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved here, only once a factory is actually requested.
        val owner = ownerDelegate.value
        val factory = if (owner is HasDefaultViewModelProviderFactory)
            // Null also when the owner has no default factory type, which sends the lookup to the
            // fragment.
            owner.defaultViewModelProviderFactory else null
        // Use the owner's default factory and fall back
        // to the fragment's default factory if the owner doesn't provide one
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
