/*
 * Returns the same fixed fragment on every call, so it can serve as a ViewModel owner producer.
 */
package com.dorbetia.live.party.dialog

import androidx.fragment.app.Fragment

/**
 * 观众设置dialog的ViewModel owner为其自身
 */
class FragmentOwnerProducer(private val viewModelsFragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return viewModelsFragment
    }
}
