/*
 * Returns the wrapped fragment unchanged on every invocation.
 */
package com.dorbetia.live.push.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : kotlin.Function0<Fragment> {
    override fun invoke() = fragment
}
