/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive the fragment.
 */
package com.dorbetia.live.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ShareDialogActivityStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
