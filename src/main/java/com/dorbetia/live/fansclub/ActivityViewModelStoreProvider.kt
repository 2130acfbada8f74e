/*
 * Returns the host activity's ViewModelStore, so ViewModels stored there are scoped to the
 * activity rather than the fragment.
 */
package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
