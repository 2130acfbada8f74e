/*
 * Looks up seats in a seat list by account id, and replaces the account on a party seat or a KTV
 * seat.
 */
package com.dorbetia.live.party.propertymap

import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.network.api.AccountItem

/**
 * For each seat, the seated account is checked first. Inviting and applying matches count only
 * when their flags are true, and the first hit wins.
 */
fun List<LiveRoomPartySeat>.getSeat(
    accountId: String,
    inviting: Boolean = false,
    applying: Boolean = false
): LiveRoomPartySeat? {
    forEach { seat ->
        if (accountId == seat.account?.id) {
            return seat
        }
        if (inviting && accountId == seat.inviting?.account?.id) {
            return seat
        }
        if (applying && accountId == seat.applying?.account?.id) {
            return seat
        }
    }
    return null
}

/**
 * Gives -1 when no seat holds the account.
 */
fun List<LiveRoomPartySeat>.indexOfAccountId(accountId: String): Int {
    forEachIndexed { index, liveRoomPartySeat ->
        if (accountId == liveRoomPartySeat.account?.id) {
            return index
        }
    }
    return -1
}

fun LiveRoomPartySeat.update(account: AccountItem) {
    this.account = account
}

fun LiveRoomAudioKtvSeat.update(account: AccountItem) {
    this.account = account
}
