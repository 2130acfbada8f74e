/*
 * Gives a fragment its host activity's default ViewModel factory; requireActivity throws if the
 * fragment is not attached.
 */
package com.dorbetia.filmMusic.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SearchMusicActivityFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
