/*
 * Extension helpers on a party seat check whether the seat is the current user's or the
 * streamer's, format its gift value, and choose a real or public name and icon. Name and icon both
 * depend on isInvisibilityState: only false shows the real values, while true or null shows the
 * public ones.
 */
package com.dorbetia.live.party.bean

import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.seat.dialog.SeatDisconnectDialogHelper
import com.dorbetia.network.api.RoomInvisibilityTypeEnum
import com.dorbetia.utils.NumberValueUtils

/**
 * An empty accountId never counts as self, even when myId is also empty.
 */
fun LiveRoomPartySeat.isSelf(): Boolean {
    return accountId.isNotEmpty() && accountId == LiveRoomManager.myId
}

/**
 * The same as isSelf(), for callers that read it as a property.
 */
@get:JvmName("isSelfValue")
val LiveRoomPartySeat.isSelf: Boolean
    get() = isSelf()

fun LiveRoomPartySeat.isAnchor(): Boolean {
    return accountId.isNotEmpty() &&
            accountId == LiveRoomManager.room?.streamer?.accountId
}

val LiveRoomPartySeat.formatGiftValue: String
    get() {
        // Seat number -1 gets no formatted gift value.
        if (seatNo == -1) {
            return ""
        }
        return NumberValueUtils.getFormatValue(gift)
    }

val LiveRoomPartySeat.nicknameForShow: String
    get() {
        val account = this.account ?: return "ta"
        return if (isInvisibilityState() == false) {
            account.realName
        } else {
            account.nickname
        }
    }

val LiveRoomPartySeat.iconForShow: String
    get() {
        val account = this.account ?: return ""
        return if (isInvisibilityState() == false) {
            account.realIcon
        } else {
            account.icon
        }
    }

/**
 * 隐身状态
 * - null：未知，account为null或者不在房间内，或未设置隐身
 */
fun LiveRoomPartySeat.isInvisibilityState(): Boolean? {
    if (LiveRoomManager.roomId <= 0) {
        return null
    }
    val userId = LiveRoomManager.roomId
    val account = this.account ?: return null

    val manager = IsManager.get(userId)
    val role = manager?.role
    val isSelfStreamer = SeatDisconnectDialogHelper.isAnchorSelf()
    val selfIsMyself = isSelf()
    // Branches are checked in order, so the user's own seat reads false before any other check,
    // and system invisibility outranks the streamer and role exemptions.
    return when {
        selfIsMyself -> false
        // 系统隐身
        account.invisibilityType == RoomInvisibilityTypeEnum.ACCOUNT -> true
        isSelfStreamer ||
                role == 1 || // 管理员
                role == 8 // 后台
        -> false
        // Only viewers who are neither the streamer nor role 1 or 8 reach here, so any type other
        // than NO reads true.
        account.invisibilityType != RoomInvisibilityTypeEnum.NO -> true
        else -> null
    }
}
