/*
 * Heartbeat error entry that prints its message and its millisecond time as HH:mm:ss.
 */
package com.dorbetia.socket.bean

data class HeartBeatErrorLog(
    val errorMessage: String,
    val time: Long
) {
    private val timeStr = HeartBeat.format.format(time)
    override fun toString(): String {
        return "[${errorMessage}, $timeStr]"
    }
}
