/*
 * Returns the same fragment, given at construction, on every call.
 */
package com.dorbetia.live.home.live

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
