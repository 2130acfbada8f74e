/*
 * Heartbeat send with its key and millisecond time. sendResult stays null until assigned.
 */
package com.dorbetia.socket.bean

data class HeartBeatSend(
    val timeMs: Long,
    val key: String,
){
    var sendResult: Boolean? = null
    override fun toString(): String {
        return "[$key, ${HeartBeat.format.format(timeMs)}]"
    }
}
