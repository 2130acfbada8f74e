/*
 * Heartbeat payload holding a nanosecond timestamp and a key, printed as the key and the clock
 * time.
 */
package com.dorbetia.socket.bean

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat

data class HeartBeat(
    @SerializedName("ts")
    val timeNano: Long,
    @SerializedName("key")
    val key: String?
) {
    /**
     * Dividing by 1,000,000 converts to milliseconds, so 5,000,000,000 ns becomes 5000 ms.
     */
    private val timeStr = format.format(timeNano / 1000000)

    override fun toString(): String {
        return "[${key}, ${timeStr}]"
    }

    companion object {
        val format = SimpleDateFormat("HH:mm:ss")
    }
}
