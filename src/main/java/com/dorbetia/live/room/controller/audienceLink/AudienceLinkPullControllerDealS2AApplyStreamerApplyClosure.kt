/*
 * Describes a streamer-apply event as text by appending the captured S2AApplyItem's toString.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AApplyItem

//主播同意连线
class AudienceLinkPullControllerDealS2AApplyStreamerApplyClosure(
    private val s2AApplyItem: S2AApplyItem,
) : () -> Any? {
    override fun invoke(): Any? {
        return "dealS2AApply: StreamerApply. $s2AApplyItem"
    }
}
