/*
 * Emits the fragment's childTab, read at call time, on the shared tab-changed event flow.
 */
package com.dorbetia.live.home.filmMusic

import com.dorbetia.live.home.event.FilmMusicTabChangedEvent

internal class PageSelectedEventEmitter(
    private val fragment: HomeFilmMusicFragment) {
    suspend fun emit() {
        FilmMusicTabChangedEvent.flow.emit(FilmMusicTabChangedEvent(fragment.childTab))
    }

}
