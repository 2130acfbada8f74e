/*
 * Wraps one fragment as a function that returns it on every call.
 */
package com.dorbetia.music.player

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
