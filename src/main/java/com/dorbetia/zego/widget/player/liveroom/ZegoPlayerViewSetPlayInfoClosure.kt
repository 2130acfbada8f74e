/*
 * When invoked, formats the captured play info into a message string.
 */
package com.dorbetia.zego.widget.player.liveroom

import com.dorbetia.player.api.bean.PlayInfo

internal class ZegoPlayerViewSetPlayInfoClosure(
        private val info: PlayInfo
) : () -> Any {
    override fun invoke(): Any = "setPlayInfo: $info"
}
