/*
 * Supplies a message naming cacheRoomStatus with the response's string form, built only when
 * invoke runs.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg

internal class CameraLivePushFragmentCacheRoomStatusClosure(private val rspMsg: LiveRoomTitleCoverRspMsg) :
    () -> Any {
    override fun invoke(): Any {
        return "cacheRoomStatus: $rspMsg"
    }
}
