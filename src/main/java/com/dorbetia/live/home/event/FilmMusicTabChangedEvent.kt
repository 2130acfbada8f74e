/*
 * Reports a chosen film-music child tab through one process-wide shared flow in the companion.
 */
package com.dorbetia.live.home.event

import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import kotlinx.coroutines.flow.MutableSharedFlow

data class FilmMusicTabChangedEvent(
    val childTab: HomeMediaSubTabEnum
) {
    companion object {
        /**
         * There is no replay or buffer, so an event emitted while nothing collects is lost.
         */
        val flow = MutableSharedFlow<FilmMusicTabChangedEvent>()
    }
}
