/*
 * Producer that returns the same captured fragment on every invocation.
 */
package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment

internal class ViewModelOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke() = fragment
}
