/*
 * Returns the fragment it was built with, as a no-argument function.
 */
package com.dorbetia.chorus.ui

import androidx.fragment.app.Fragment

class OrderedMusicViewModelFragmentProducer(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
