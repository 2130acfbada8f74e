/*
 * Returns the same Fragment passed to the constructor each time it is invoked.
 */
package com.dorbetia.live.home

import androidx.fragment.app.Fragment

class LiveCategoryOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
