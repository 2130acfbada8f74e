/*
 * Suspending block that emits a HomeFilmMusicTabHiddenChangedEvent pairing the captured hidden
 * flag with the fragment's childTab.
 */
package com.dorbetia.live.home.filmMusic

import com.dorbetia.live.home.event.HomeFilmMusicTabHiddenChangedEvent
import kotlinx.coroutines.CoroutineScope

internal class HomeFilmMusicFragmentOnHiddenChangedClosure(
    private val hidden: Boolean,
    private val fragment: HomeFilmMusicFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hidden is fixed at construction; childTab is read when invoke runs.
        HomeFilmMusicTabHiddenChangedEvent.flow.emit(
            HomeFilmMusicTabHiddenChangedEvent(
                hidden,
                fragment.childTab
            )
        )
    }
}
