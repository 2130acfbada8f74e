/*
 * Returns the same fragment instance on every call, acting as a producer function.
 */
package com.dorbetia.live.rank.present

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
