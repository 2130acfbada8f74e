/*
 * Builds a text line on each call that names showRedpaperDialogReal and shows the captured
 * non-null red packet item's string form.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem

internal class RedPagerControllerShowRedpaperDialogRealClosure(
    private val redpacket: LiveRedpacketItem,
) : Function0<String> {
    override fun invoke(): String {
        return "showRedpaperDialogReal: redpacket=$redpacket"
    }
}
