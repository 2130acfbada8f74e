/*
 * Builds a text line that names addRedPacket and shows the captured red packet item's string form.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem

internal class RedPagerControllerAddRedPacketClosure(
    private val redpacket: LiveRedpacketItem,
) : Function0<String> {
    override fun invoke(): String {
        return "addRedPacket: redpacket=$redpacket"
    }
}
