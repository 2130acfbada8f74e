/*
 * Returns the fragment it was built with on every call, unchanged.
 */
package com.dorbetia.live.widget.dialog

import androidx.fragment.app.Fragment

internal class UserCardDialogFragment6(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
