/*
 * Builds a text line on every call that names refreshRedPacket and shows the captured
 * RedpacketRefresh item's string form.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.room.redpaper.bean.RedpacketRefresh

internal class RedPagerControllerRefreshRedPacketClosure(
    private val item: RedpacketRefresh,
) : Function0<String> {
    override fun invoke(): String {
        return "refreshRedPacket: item=$item"
    }
}
