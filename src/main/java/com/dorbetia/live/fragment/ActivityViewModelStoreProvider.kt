/*
 * Supplies the host activity's ViewModelStore, so ViewModels outlive this fragment.
 */
package com.dorbetia.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Valid only while attached, because requireActivity throws otherwise.
        return fragment.requireActivity().viewModelStore
    }
}
