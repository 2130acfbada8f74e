/*
 * Returns the given fragment each time it is invoked.
 */
package com.dorbetia.music.player

import androidx.fragment.app.Fragment

class MusicPlayerFragmentOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
