/*
 * Returns the activity's ViewModelStore, read through the fragment's host on each invoke.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreSupplier4(private val fragment: Fragment): Function0<ViewModelStore> {
    /**
     * Throws from requireActivity when no activity is attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore

}
