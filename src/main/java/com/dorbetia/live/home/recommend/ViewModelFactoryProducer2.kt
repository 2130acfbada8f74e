/*
 * Returns the ViewModelProvider.Factory to use. It prefers the default factory of the lazily
 * resolved owner when that owner implements HasDefaultViewModelProviderFactory and yields a
 * non-null factory. Otherwise it uses the fragment's default factory.
 */
package com.dorbetia.live.home.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer2(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override operator fun invoke() : ViewModelProvider.Factory {
        // Each call reads the same Lazy, so the owner is created once and shared by later calls.
        val owner = this.ownerDelegate.value
        val factoryOwner = if (owner is HasDefaultViewModelProviderFactory) {
            owner
        } else {
            null
        }
        if (factoryOwner != null) {
            // A null here is treated as no factory, so control moves on to the fragment fallback.
            val factory: ViewModelProvider.Factory? = factoryOwner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        // Falls back to the fragment's own factory
        return this.fragment.defaultViewModelProviderFactory
    }
}
