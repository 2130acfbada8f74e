/*
 * Every call hands back the same fragment instance, which acts as the owner.
 */
package com.dorbetia.live.home.recommend

import androidx.fragment.app.Fragment

class ViewModelOwnerDefault2(
    private val fragment: Fragment
) : () -> Fragment {

    override operator fun invoke() : Fragment = this.fragment
}
