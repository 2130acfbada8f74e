/*
 * Returns the same fragment on every call.
 */
package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment : Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
