/*
 * Signals that a film-music child tab was hidden or shown, and publishes it on one shared flow
 * held in the companion.
 */
package com.dorbetia.live.home.event

import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import kotlinx.coroutines.flow.MutableSharedFlow

data class HomeFilmMusicTabHiddenChangedEvent(
    val hidden: Boolean,
    val childTab: HomeMediaSubTabEnum,
) {

    val shown: Boolean
        get() = !hidden

    companion object {
        /**
         * There is no replay, so a collector that starts late misses earlier changes.
         */
        val flow = MutableSharedFlow<HomeFilmMusicTabHiddenChangedEvent>()
    }
}
