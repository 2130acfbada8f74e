/*
 * Describes an audience-cancel apply event as text by appending the captured S2AApplyItem's
 * toString.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AApplyItem

//观众取消连线
class AudienceLinkPullControllerDealS2AApplyAudienceCancelClosure(
    private val s2AApplyItem: S2AApplyItem,
) : () -> Any? {
    override fun invoke(): Any? {
        return "dealS2AApply: AudienceCancel. $s2AApplyItem"
    }
}
