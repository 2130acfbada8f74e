/*
 * Converts party, voice-room sync and KTV chorus status into one CommGroupStatus by copying the
 * gift flag and mapping each seat through toCommSeat; Java callers see these functions on class
 * CommGroupStatusKt.
 */
@file:JvmName("CommGroupStatusKt")

package com.dorbetia.live.bean.room

import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.party.propertymap.LiveRoomParty

fun LiveRoomParty.toCommStatus() = CommGroupStatus(
    isAllowReceiveGift = isAllowReceiveGift,
    seats = seats.map { it.toCommSeat() }
)

fun LiveRoomVoiceRoomSync.toCommStatus() = CommGroupStatus(
    isAllowReceiveGift = isAllowReceiveGift,
    seats = seats.map { it.toCommSeat() }
)

fun KTVChorusServerStatus.toCommStatus() = CommGroupStatus(
    isAllowReceiveGift = enableKtvReceiveGift,
    seats = toSeatList().map { it.toCommSeat() }
)
