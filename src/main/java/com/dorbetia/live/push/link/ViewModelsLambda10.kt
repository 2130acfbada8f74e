/*
 * Chooses a view model factory from the lazily resolved owner's default, falling back to the
 * fragment's default.
 */
package com.dorbetia.live.push.link

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default factory, falling back to the one of [fragment].
 */
@Suppress("unused")
class ViewModelsLambda10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A plain ViewModelStoreOwner without HasDefaultViewModelProviderFactory makes the safe
        // cast yield null, so the fragment's factory is returned instead.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
