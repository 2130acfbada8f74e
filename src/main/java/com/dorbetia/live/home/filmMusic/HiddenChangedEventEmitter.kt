/*
 * Publishes the hidden flag with the fragment's childTab to the shared hidden-changed event flow,
 * reading childTab when emit runs.
 */
package com.dorbetia.live.home.filmMusic

import com.dorbetia.live.home.event.HomeFilmMusicTabHiddenChangedEvent

internal class HiddenChangedEventEmitter(
    private val hidden: Boolean,
    private val fragment: HomeFilmMusicFragment) {
    suspend fun emit() {
        HomeFilmMusicTabHiddenChangedEvent.flow.emit(HomeFilmMusicTabHiddenChangedEvent(hidden, fragment.childTab))
    }

}
