/*
 * Describes a refuse-audience apply event as text by appending the captured S2AApplyItem's
 * toString.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AApplyItem

//主播拒绝观众连线
class AudienceLinkPullControllerDealS2AApplyRefuseAudienceClosure(
    private val s2AApplyItem: S2AApplyItem,
) : () -> Any? {
    override fun invoke(): Any? {
        return "dealS2AApply: RefuceAudience. $s2AApplyItem"
    }
}
