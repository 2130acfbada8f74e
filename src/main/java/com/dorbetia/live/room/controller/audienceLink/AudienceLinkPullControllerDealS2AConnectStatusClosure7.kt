/*
 * Predicate matching an audience whose audienceId equals the audience field of the captured
 * status.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.AudienceInfo
import com.dorbetia.live.bean.socket.S2AConnectStatus

/**
 * [AudienceLinkPullController.dealS2AConnectStatus]
 */
internal class AudienceLinkPullControllerDealS2AConnectStatusClosure7(private val s2AConnectStatus: S2AConnectStatus) : (AudienceInfo) -> Boolean {
    /**
     * The test is the same as in Closure5: equals-based, so ids match by value, not by identity.
     */
    override fun invoke(audience: AudienceInfo) = audience.audienceId == s2AConnectStatus.audience
}
