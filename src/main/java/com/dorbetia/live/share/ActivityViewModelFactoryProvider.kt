/*
 * Supplies the fragment's host activity's default ViewModel factory on each call; requireActivity
 * throws if the fragment is detached.
 */
package com.dorbetia.live.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
