/*
 * Helpers that decide whether a seat holder is the current user or the room's streamer, and that
 * choose which name and icon to show for them. nicknameForShow and iconForShow both rely on
 * isInvisibilityState. They treat its undecided null the same as true.
 */
package com.dorbetia.live.seat.bean

import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.room.CommSeat
import com.dorbetia.live.seat.dialog.SeatDisconnectDialogHelper
import com.dorbetia.network.api.RoomInvisibilityTypeEnum
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.utils.NumberValueUtils

/**
 * Blank accountId or buid values are skipped, so an empty field never counts as a match; buid is
 * compared as text.
 */
fun CommSeat.isSelf(): Boolean {
    val accountInfo = AccountServiceWrapper.get().getAccountInfo()
    return (accountId.isNotEmpty() && (accountId == LiveRoomManager.myId || accountId == accountInfo.accountId))
        || (buid.isNotEmpty() && buid == accountInfo.buid.toString())
}

/**
 * The same as isSelf(), for callers that read it as a property.
 */
@get:JvmName("isSelfValue")
val CommSeat.isSelf: Boolean
    get() = isSelf()

fun CommSeat.isAnchor(): Boolean {
    // With no room or no streamer loaded, no seat counts as the anchor.
    val streamer = LiveRoomManager.room?.streamer
    return streamer != null && (
            (accountId.isNotEmpty() && accountId == streamer.accountId) /*accountId比对*/
                    || (buid.isNotEmpty() && buid == streamer.buid)                    /*buid比对*/
            )
}

val CommSeat.formatGiftValue: String
    get() {
        if (this.seatNo == -1) return ""
        return NumberValueUtils.getFormatValue(giftValue)
    }

val CommSeat.nicknameForShow: String
    get() {
        val account = account ?: return "ta"
        // A null (undecided) result falls back to the nickname, the same as true.
        val showOriginal = isInvisibilityState() ?: true
        return if (showOriginal) {
            account.nickname
        } else {
            account.realName
        }
    }

val CommSeat.iconForShow: String
    get() {
        val account = account ?: return ""
        val showOriginal = isInvisibilityState() ?: true
        return if (showOriginal) {
            account.icon
        } else {
            account.realIcon
        }
    }

/**
 * 麦上用户是否以"代号"展示
 *
 * 返回 true：需要展示成"代号"（nickname/icon）
 * 返回 false：需要展示成"真实昵称"（realName/realIcon）
 * 返回 null：无法判断状态
 */
fun CommSeat.isInvisibilityState(): Boolean? {
    if (LiveRoomManager.roomId <= 0) return null
    val currRoomId = LiveRoomManager.roomId
    val account = account ?: return null
    val isM = IsManager.get(currRoomId)
    val isMRole = isM?.role
    val isA = SeatDisconnectDialogHelper.isAnchorSelf()
    // Branch order matters: the user's own seat always shows the real name, and an ACCOUNT type
    // hides it even from the anchor and managers; only after that do those roles see the real
    // name.
    return when {
        this.isSelf() -> {// 上麦人是自己
            false
        }
        account.invisibilityType == RoomInvisibilityTypeEnum.ACCOUNT -> {
            true
        }
        isA || isMRole?.let { it == 1 } ?: false || isMRole?.let { it == 8 } ?: false -> {//主播或房管
            false
        }
        else -> {
            // For other viewers, any type except NO shows the code name; NO gives null.
            if (account.invisibilityType != RoomInvisibilityTypeEnum.NO) true else null
        }
    }
}
