/*
 * Picks the ViewModelProvider.Factory for ViewModel creation: the owner's default factory when it
 * exposes one, otherwise the given fragment's default factory. Reading ownerDelegate.value
 * resolves the lazy owner on the first call and reuses it afterwards.
 */
package com.dorbetia.weibo.ui.selectPoi

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
