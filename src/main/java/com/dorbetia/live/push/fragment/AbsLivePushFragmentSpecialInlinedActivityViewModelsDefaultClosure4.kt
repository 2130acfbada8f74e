/*
 * Provides the activity's default ViewModel factory on demand; calling it before the fragment is
 * attached to an activity throws.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class AbsLivePushFragmentSpecialInlinedActivityViewModelsDefaultClosure4(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
