/*
 * Function object that returns the fragment captured at construction each time it is invoked.
 */
package com.dorbetia.live.party

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
