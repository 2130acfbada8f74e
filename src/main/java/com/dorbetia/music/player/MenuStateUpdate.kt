/*
 * Reacts to every menu state change by refreshing the accompaniment state.
 */
package com.dorbetia.music.player

import com.dorbetia.music.bean.MusicMenuState

internal fun MusicPlayerDetailFragment.onMenuStateChanged(state: MusicMenuState) {
    updateAccompanimentState()
}
