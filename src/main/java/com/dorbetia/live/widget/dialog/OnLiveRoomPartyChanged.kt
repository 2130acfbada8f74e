/*
 * On a party change, refreshes the dialog's bottom buttons and gift-value entrance, but only in
 * video or film rooms. Other modes leave the dialog as it is.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.status.bean.room.RoomMode

suspend fun onLiveRoomPartyChanged(dialog: UserCardDialog, party: LiveRoomParty) {
    if (dialog.getRoomMode() in arrayOf(RoomMode.VIDEO, RoomMode.FILM)) {
        dialog.updateBottomButtons("liveRoomPartyStatusFlow")
        dialog.updateGiftValueEntrance("liveRoomPartyStatusFlow")
    }
}
