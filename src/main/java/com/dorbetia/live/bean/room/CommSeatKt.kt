/*
 * Converts KTV and party seat models, and their accounts, into CommSeat so both room types share
 * one seat type; a missing account stays null.
 */
@file:JvmName("CommSeatKt")

package com.dorbetia.live.bean.room

import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.network.api.AccountItem

fun AccountItem.toSeatAccountItem() = SeatAccountItem(id, buid, nickname, icon, invisibilityTypeValue, realIcon, realName, headdress, headCardIcon, headdressExpireAt)

fun LiveRoomAudioKtvSeat.toCommSeat() = CommSeat(seatNo, account?.toSeatAccountItem(), sid, startAt, statusValue, ownerGift)

fun LiveRoomPartySeat.toCommSeat() = CommSeat(seatNo, account?.toSeatAccountItem(), sid, startAt, status, gift)
