/*
 * Records one heartbeat round trip (key, send and receive times, send outcome and an optional
 * message) and prints it as a bracketed, comma-separated line.
 */
package com.dorbetia.socket.bean

import com.dorbetia.sawa.base.extension.isNotNullOrEmpty

data class HeartBeatLog(
    val key: String,
    val sendTimeMs: Long,
    val sendResult: Boolean?,
    val receiveTimeMs: Long,
    val msg: String? = null,
) {
    /**
     * Non-positive times print as the raw number, so 0 stays 0 rather than becoming a clock time.
     */
    private val sendTimeStr = if (sendTimeMs <= 0L) sendTimeMs else HeartBeat.format.format(sendTimeMs)
    private val receiveTimeStr = if (receiveTimeMs <= 0L) receiveTimeMs else HeartBeat.format.format(receiveTimeMs)
    override fun toString(): String {
        return buildString {
            append("[")
            append(key)
            append(", ")
            append(sendTimeStr)
            // Only a failed send is printed, and success or null is left out.
            if (sendResult == false) {
                append(", ")
                append(sendResult)

            }
            append(", ")
            append(receiveTimeStr)
            if (msg.isNotNullOrEmpty()) {
                append(", ")
                append(msg)
            }
            append("]")
        }
    }
}
