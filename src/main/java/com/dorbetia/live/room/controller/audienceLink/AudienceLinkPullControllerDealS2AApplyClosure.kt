/*
 * Describes an audience-apply event as text by appending the captured S2AApplyItem's toString.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AApplyItem

class AudienceLinkPullControllerDealS2AApplyClosure(
    private val s2AApplyItem: S2AApplyItem,
) : () -> Any? {
    override fun invoke(): Any? {
        return "dealS2AApply: AudienceApply. $s2AApplyItem"
    }
}
