/*
 * Supplies the fragment it was built with, unchanged, every time it is invoked.
 */
package com.dorbetia.music.player

import androidx.fragment.app.Fragment

class MusicPlayerFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
