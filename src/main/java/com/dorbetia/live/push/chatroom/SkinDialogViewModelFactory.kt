/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner. It uses the owner's default
 * factory when the owner has one, and otherwise the fragment's default factory. Calling invoke
 * forces the lazy owner to resolve.
 */
package com.dorbetia.live.push.chatroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class SkinDialogViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return (if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            null
        }) ?: fragment.defaultViewModelProviderFactory
    }
}
