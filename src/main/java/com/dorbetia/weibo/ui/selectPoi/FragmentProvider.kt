/*
 * Wraps an existing Fragment as a function that always returns that same instance.
 */
package com.dorbetia.weibo.ui.selectPoi

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
