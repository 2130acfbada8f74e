/*
 * Runs after a music search finishes and copies the view model's keyword (empty if null), keyword
 * type and origin into the music view binder.
 */
package com.dorbetia.filmMusic.search

class MusicSearchCompleteAction(private val fragment: SearchMusicFragment) : () -> Unit {
    override fun invoke() {
        fragment.musicViewBinder.run {
            keyword = fragment.viewModel.searchKeyWord.value ?: ""
            keywordType = fragment.viewModel.keywordType
            from = fragment.viewModel.from
        }
    }
}
