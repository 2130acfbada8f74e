/*
 * Producer that always returns the same fragment it was constructed with.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment

internal class ViewModelFragmentOwnerSupplier1(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment = fragment

}
