/*
 * Builds, only when invoked, a log line saying the animation with this vid was skipped because
 * isPlayAnim was true.
 */
package com.dorbetia.live.socket

import com.dorbetia.live.bean.socket.RoomBroadcastAnimation

internal class RoomAnimationSkipLogMessage(
    private val roomAnimation: RoomBroadcastAnimation,
) : Function0<String> {
    override fun invoke(): String {
        return "ROOM_BROADCAST_ANIMATION_RSP: 11020, [${roomAnimation.vid}, isPlayAnim=true，跳过]"
    }
}
