package com.dorbetia.live.push.link

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default factory of the activity hosting [fragment].
 */
@Suppress("unused")
class HostActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Resolved on every call; throws IllegalStateException if the fragment has no activity at that
     * moment.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
