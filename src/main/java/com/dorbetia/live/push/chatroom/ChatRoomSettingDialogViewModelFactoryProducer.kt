/*
 * Supplies the factory for a view model by resolving the lazily produced store owner and asking it
 * for its default factory, with the fragment's own factory as fallback.
 */
package com.dorbetia.live.push.chatroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Provides the view model factory: the owner's default factory if available,
 * otherwise the fragment's default factory.
 */
class ChatRoomSettingDialogViewModelFactoryProducer(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The first read of value resolves the lazy owner, and later calls reuse it.
        val owner = ownerDelegate.value
        // An owner without HasDefaultViewModelProviderFactory becomes null here, which sends
        // control to the fragment fallback.
        val factory = owner as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory = factory?.defaultViewModelProviderFactory
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
