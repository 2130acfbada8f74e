/*
 * Holds the reply to a red packet receive request, which can be decoded by Gson or
 * kotlinx.serialization.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any absent key decodes as zero.
 */
@Serializable
data class LiveRedpacketReceiveRspMsg (
        @SerializedName("cur_diamond")
        @SerialName("cur_diamond")
        val curDiamond: Int = 0,
        val diamond: Int = 0,
        val result: Int = 0
)
