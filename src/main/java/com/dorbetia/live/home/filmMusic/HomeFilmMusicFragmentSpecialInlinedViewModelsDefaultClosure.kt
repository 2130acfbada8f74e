/*
 * Producer lambda that returns the same Fragment captured at construction on every call.
 */
package com.dorbetia.live.home.filmMusic

import androidx.fragment.app.Fragment

class HomeFilmMusicFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
