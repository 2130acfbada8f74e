package com.dorbetia.live.home.live

import androidx.fragment.app.Fragment

/**
 * Each call returns the same fragment passed in at construction.
 */
class ViewModelsFragmentProducer4(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
