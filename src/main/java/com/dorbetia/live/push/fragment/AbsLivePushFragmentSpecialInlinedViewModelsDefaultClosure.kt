/*
 * Returns the wrapped fragment itself, which can serve as the store owner when ViewModels are
 * scoped to that fragment.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment

class AbsLivePushFragmentSpecialInlinedViewModelsDefaultClosure(
    private val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
