/*
 * Wraps one Fragment in a function that returns it on every call.
 */
package com.dorbetia.live.home.recommend

import androidx.fragment.app.Fragment

private class FragmentOwnerProducerAlt(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
