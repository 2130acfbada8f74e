/*
 * Gives a fragment its host activity's ViewModelStore, so view models kept there are shared across
 * that activity.
 */
package com.dorbetia.filmMusic.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SearchMusicFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
