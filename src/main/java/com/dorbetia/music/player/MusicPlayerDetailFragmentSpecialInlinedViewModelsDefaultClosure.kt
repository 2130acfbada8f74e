/*
 * Returns the same fragment it was built with on every call.
 */
package com.dorbetia.music.player

import androidx.fragment.app.Fragment

class MusicPlayerDetailFragmentSpecialInlinedViewModelsDefaultClosure(
        private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
