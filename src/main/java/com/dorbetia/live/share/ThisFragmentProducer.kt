/*
 * Returns the fragment it was built with on every call.
 */
package com.dorbetia.live.share

import androidx.fragment.app.Fragment

class ThisFragmentProducer(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
