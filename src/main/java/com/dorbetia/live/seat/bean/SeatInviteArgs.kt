/*
 * A Parcelable seat-invite payload with a default for every field; only the headdress and its
 * expiry may be null.
 */
package com.dorbetia.live.seat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeatInviteArgs(
    val expireAt: Long = 0,
    val id: Int = 0,
    val icon: String = "",
    val name: String = "",
    val title: String = "",
    val desc: String = "",
    val headdress: String? = null,
    val headdressExpireAt: Long? = null,
) : Parcelable
