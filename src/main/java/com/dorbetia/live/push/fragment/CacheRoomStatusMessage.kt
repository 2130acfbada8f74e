/*
 * Produces "cacheRoomStatus: " followed by the response's string form, built only when invoke is
 * called.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg

internal class CacheRoomStatusMessage(
    private val rspMsg: LiveRoomTitleCoverRspMsg,
) : Function0<String> {
    override fun invoke(): String {
        return "cacheRoomStatus: $rspMsg"
    }
}
