package com.dorbetia.live.base.bean.redpacket

import com.google.gson.annotations.SerializedName

/**
 * 请求发送红包消息
 */
data class SendredpacketMsg(
    /**
     * 生成的红包id
     */
    @SerializedName("redpacket_id")
    val id: String,
    val diamond: Int,
)
