/*
 * Describes a streamer-cancel event as text by appending the captured S2AApplyItem's toString.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AApplyItem

//主播取消连线
class AudienceLinkPullControllerDealS2AApplyStreamerCancelClosure(
    private val s2AApplyItem: S2AApplyItem,
) : () -> Any? {
    override fun invoke(): Any? {
        return "dealS2AApply: StreamerCancel. $s2AApplyItem"
    }
}
