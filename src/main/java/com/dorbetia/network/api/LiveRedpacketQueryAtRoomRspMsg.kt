/*
 * Wraps a list of red packet items as a serializable, Parcelable response, with the list left
 * empty when the input omits it.
 */
package com.dorbetia.network.api

import android.os.Parcelable
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LiveRedpacketQueryAtRoomRspMsg(
    val redpackets: List<LiveRedpacketItem> = emptyList()
) : Parcelable
