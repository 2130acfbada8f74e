/*
 * Chooses the ViewModel factory: the lazily resolved owner's default factory when it has one,
 * otherwise the fragment's default factory, with the same logic as
 * ChatRoomControllerViewModelsDefault5.
 */
package com.dorbetia.live.fragment.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomControllerViewModelsDefault10(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the owner at factory request time.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
