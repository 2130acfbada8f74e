package com.dorbetia.live.push.party

import com.dorbetia.live.base.sa.SaLog

/**
 * Logs when the anchor's party mode of room [roomId] starts and closes; the close entry carries
 * how long the mode ran, in milliseconds (0 when no start was seen).
 */
class PartyAnchorSaLog(private val roomId: Int) {
    private var startTime = 0L

    fun onStart() {
        startTime = System.currentTimeMillis()
        SaLog.d("party_anchor_start", msg = "room_id=$roomId", source = TAG)
    }

    fun onClose() {
        val duration = if (startTime > 0) System.currentTimeMillis() - startTime else 0L
        startTime = 0L
        SaLog.d("party_anchor_close", msg = "room_id=$roomId, duration=$duration", source = TAG)
    }

    private companion object {
        const val TAG = "PartyAnchorSaLog"
    }
}
