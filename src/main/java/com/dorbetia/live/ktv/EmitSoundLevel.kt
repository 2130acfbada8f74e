/*
 * Maps an RTC uid to its chorus seat and emits that seat with its sound level. The anchor uid maps
 * to the streamer seat, and unmatched uids are dropped.
 */
package com.dorbetia.live.ktv

internal suspend fun emitSoundLevel(uid: Int, soundLevel: Float) {
    val seat = if (uid == KTVChorusStatusManager.anchorUid) {
        KTVChorusStatusManager._chorusSeatFlow.value?.firstOrNull { it.isRoomStreamer }
    } else {
        KTVChorusStatusManager._chorusSeatFlow.value?.firstOrNull { it.rtcUid == uid }
    }
    if (seat != null) {
        KTVChorusStatusManager._soundLeveFlow.emit(seat to soundLevel)
    }
}
