/*
 * On a KTV chorus status change, refreshes the dialog's bottom buttons and gift-value entrance,
 * but only while the room is in KTV mode.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.status.bean.room.RoomMode

suspend fun onKtvChorusStatusChanged(
    dialog: UserCardDialog,
    status: KTVChorusServerStatus
) {
    if (dialog.getRoomMode() != RoomMode.KTV) return
    dialog.updateBottomButtons("ktvChorusStatusFlow")
    dialog.updateGiftValueEntrance("ktvChorusStatusFlow")
}
