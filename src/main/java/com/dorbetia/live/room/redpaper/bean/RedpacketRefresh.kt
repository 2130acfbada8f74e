/*
 * Holds a red-packet refresh payload readable by both Gson and kotlinx serialization, each mapping
 * the JSON key from_req onto needRefresh.
 */
package com.dorbetia.live.room.redpaper.bean

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedpacketRefresh(
    @SerializedName("from_req")
    @SerialName("from_req")
    val needRefresh : Boolean = false,
    @SerializedName("redpacket")
    val redpacket: LiveRedpacketItem?
)
