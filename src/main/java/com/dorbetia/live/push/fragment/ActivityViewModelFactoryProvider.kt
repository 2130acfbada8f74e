/*
 * Returns the host activity's default ViewModel factory, read again on every invocation.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if the fragment has no activity at call time.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
