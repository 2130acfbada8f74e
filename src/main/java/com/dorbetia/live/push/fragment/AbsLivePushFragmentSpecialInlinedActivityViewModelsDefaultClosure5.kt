/*
 * Each invocation fetches the hosting activity's ViewModelStore from the wrapped fragment and
 * fails with an exception if no activity is attached.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AbsLivePushFragmentSpecialInlinedActivityViewModelsDefaultClosure5(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
