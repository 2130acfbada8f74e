/*
 * Works as a callable that picks the ViewModelProvider.Factory for a view model lookup whose owner
 * is resolved lazily.
 */
package com.dorbetia.weibo.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the owner's default factory when it provides one, otherwise the fragment's.
 */
class WeiboFlowFragmentViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy here delays resolving the owner until a factory is first requested, not
        // when this object is built.
        val parent = ownerDelegate.value
        return (parent as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
