/*
 * Builds a text line that names showRedPacketDialog and shows the item. Because the item is
 * nullable, a null one prints as "null".
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem

internal class RedPagerControllerShowRedPacketDialogClosure(
    private val showRedpacket: LiveRedpacketItem?,
) : Function0<String> {
    override fun invoke(): String {
        return "showRedPacketDialog: showRedpacket=$showRedpacket"
    }
}
