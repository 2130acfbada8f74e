/*
 * A zero-argument function that returns, on every call, the fragment it was constructed with.
 */
package com.dorbetia.live.fragment

import androidx.fragment.app.Fragment

class LiveDetailFragmentViewModelsFragment21(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
