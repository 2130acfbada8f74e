/*
 * Feeds each film status to the gift dialog until the flow ends; a newer value cancels an
 * unfinished handler.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.dao.RoomStatusDAO
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听影院状态
 */
suspend fun RoomStatusDAO.observeFilmStatus(fragment: GiftDialogFragment) {
    filmStatusFlow.collectLatest {
        fragment.run{ onFilmStatusChanged(it) }
    }
}
