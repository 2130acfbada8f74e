/*
 * Defines the UI events for the room message area: a vertical offset, an account list, a fans club
 * name, a KTV height change and a new socket message.
 */
package com.dorbetia.live.room.module

import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.room.roomevent.IRoomUIEvent

interface RoomMessageEvent : IRoomUIEvent {
    data class UpdateTranslationY(val translationY: Float): RoomMessageEvent
    data class UpdateAccounts(val accountIds: List<String>): RoomMessageEvent
    data class UpdateFansClubName(val name: String): RoomMessageEvent
    data class UpdateMessageHeightForKtv(val delta: Int): RoomMessageEvent
    data class AddMessage(val data: BaseSocketData): RoomMessageEvent
}
