/*
 * Suspending block that publishes a FilmMusicTabChangedEvent for the given fragment on the event's
 * shared flow.
 */
package com.dorbetia.live.home.filmMusic

import com.dorbetia.live.home.event.FilmMusicTabChangedEvent
import kotlinx.coroutines.CoroutineScope

internal class FilmMusicTabChangedEmitBlock(
    private val fragment: HomeFilmMusicFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // childTab is read when invoke runs, not at construction.
        FilmMusicTabChangedEvent.flow.emit(
            FilmMusicTabChangedEvent(
                fragment.childTab
            )
        )
    }
}
