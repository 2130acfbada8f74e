/*
 * Mirrors a music menu state onto the home tab controller, changing the cover only when an item is
 * present and always updating the play button.
 */
package com.dorbetia.live.home.tab

import com.dorbetia.music.bean.MusicMenuState

internal fun HomeTabController.handleMusicMenuState(state: MusicMenuState) {
    state.item?.let {
        changeMusicCover(it.cover)
    }
    updatePlayButton(isPlaying = state.isPlaying)
}
