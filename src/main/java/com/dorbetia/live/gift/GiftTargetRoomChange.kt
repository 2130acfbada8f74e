/*
 * Publishes the chosen receiver account's room id as the target gift room.
 */
package com.dorbetia.live.gift

/**
 * 更改目标送礼房间
 */
suspend fun emitChangeTargetRoomId(ac: GiftSelectReceiverDialog.ReceiveGiftAccountInfo) {
    GiftPanelFragment.changeTargetRoomIdFlow.emit(ac.roomId)
}
