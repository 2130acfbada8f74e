/*
 * Forwards each menu state it is invoked with to the fragment's onMusicMenuStateChanged.
 */
package com.dorbetia.music.player

import com.dorbetia.music.bean.MusicMenuState

class MusicPlayerFragmentMenuStateCollector(
    private val fragment: MusicPlayerFragment
) : suspend (MusicMenuState) -> Unit {
    override suspend fun invoke(menuState: MusicMenuState) = fragment.onMusicMenuStateChanged(menuState)
}
