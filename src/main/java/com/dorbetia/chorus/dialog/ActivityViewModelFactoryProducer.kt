/*
 * Supplies the host activity's default ViewModel factory to a fragment, looked up on each call, so
 * the fragment must be attached when it is invoked.
 */
package com.dorbetia.chorus.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
