/*
 * Lazily supplies the ViewModelProvider.Factory for a gift-wall ViewModel. When invoked it
 * resolves the owner and uses that owner's default factory if the owner provides one. Otherwise it
 * falls back to the fragment's own default factory.
 */
package com.dorbetia.live.fragment.giftwall

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * 优先使用owner提供的默认ViewModelProvider.Factory，否则使用Fragment自身的默认Factory
 */
class GiftWallFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner on the first call.
        return (ownerDelegate.value.let { it as? HasDefaultViewModelProviderFactory })?.let { factory ->
            factory.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
