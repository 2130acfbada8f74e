/*
 * On a film status change, rechecks whether gifts can be received.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.status.property.film.FilmStatus

/**
 * 影院状态更新事件
 */
suspend fun GiftDialogFragment.onFilmStatusChanged(it: FilmStatus) {
    updateAllowReceiveGift("updateFilmView")
}
