/*
 * Returns the wrapped fragment itself whenever it is invoked.
 */
package com.dorbetia.live.fansclub

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
