/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.dorbetia.live.widget.dialog

import androidx.fragment.app.Fragment

class DialogFragmentProvider2(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
