package com.dorbetia.live.push.link

import androidx.fragment.app.Fragment

/**
 * Supplies [fragment] itself as the view model store owner.
 */
@Suppress("unused")
class FragmentSelfOwnerProducer(private val fragment: Fragment) :
    () -> Fragment {
    /**
     * Returns the same fragment instance on every call, since the field is immutable.
     */
    override fun invoke(): Fragment = fragment
}
