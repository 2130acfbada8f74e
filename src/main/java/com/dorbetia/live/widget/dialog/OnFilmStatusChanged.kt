/*
 * On a film status change, refreshes the dialog's bottom buttons and gift-value entrance, but only
 * while the room is in film mode.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.property.film.FilmStatus

suspend fun onFilmStatusChanged(dialog: UserCardDialog, status: FilmStatus) {
    if (dialog.getRoomMode() != RoomMode.FILM) return
    dialog.updateBottomButtons("filmStatusFlow")
    dialog.updateGiftValueEntrance("filmStatusFlow")
}
