/*
 * Producer yielding the captured fragment each time, behaving like ViewModelOwnerProvider.
 */
package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment

internal class ViewModelOwnerProvider2(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke() = fragment
}
