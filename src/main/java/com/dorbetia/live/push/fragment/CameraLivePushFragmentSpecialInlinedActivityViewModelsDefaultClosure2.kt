/*
 * Returns the host activity's default ViewModelProvider.Factory, looked up at call time;
 * requireActivity throws IllegalStateException if the fragment is detached then.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class CameraLivePushFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
