/*
 * Wraps a fixed Fragment as a function that always returns it.
 */
package com.dorbetia.live.home.filmMusic

import androidx.fragment.app.Fragment

class FragmentProducer(
    val fragment: Fragment
)
: () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
