/*
 * Media format details read with kotlinx serialization, with SerialName mapping the snake_case
 * keys.
 */
package com.dorbetia.live.base.bean.qiniu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvInfoFormat (
        @SerialName("nb_streams")
        var nbStreams: Int,
        var formatName: String,
        @SerialName("format_long_name")
        var formatLongName: String,
        @SerialName("start_time")
        var startTime: Double,
        var duration: Double,
        var size: Long,
        @SerialName("bit_rate")
        var bitRate: Long
)
