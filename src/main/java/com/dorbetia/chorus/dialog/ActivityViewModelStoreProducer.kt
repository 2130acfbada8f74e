/*
 * Hands a fragment its host activity's ViewModelStore, so ViewModels are scoped to the activity
 * while the fragment is attached.
 */
package com.dorbetia.chorus.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
