/*
 * Red packet refresh message; the JSON key from_req fills needRefresh, and redpacket may be null.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.google.gson.annotations.SerializedName

data class RedpacketRefresh(
    /**
     *  Is Request from liveroom
     */
    @SerializedName("from_req")
    val needRefresh: Boolean,
    val redpacket: LiveRedpacketItem?
)
