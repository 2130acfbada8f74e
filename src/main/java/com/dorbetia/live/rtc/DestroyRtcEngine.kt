/*
 * Releases the RTC engine held by the live-room manager.
 */
package com.dorbetia.live.rtc

internal suspend fun LiveRoomRtcManager.destroyRtcEngine() {
    rtcEngine.destroyEngine()
}
