package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @property ownerDelegate A Lazy delegate from which the [ViewModelStoreOwner]
 *           is fetched. The ViewModelStoreOwner instance is only obtained if needed.
 */
class OwnerFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Resolving the lazy owner happens here, not at construction time.
        val owner = ownerDelegate.value
        val factory = if (owner is HasDefaultViewModelProviderFactory)
            // An owner without HasDefaultViewModelProviderFactory gives null, so the fragment's
            // factory is used instead.
            owner.defaultViewModelProviderFactory else null
        // Use the owner's default factory and fall back
        // to the fragment's default factory if the owner doesn't provide one
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
