/*
 * Predicate for dealS2AConnectStatus that picks the audience entry belonging to the captured
 * status.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.AudienceInfo
import com.dorbetia.live.bean.socket.S2AConnectStatus

/**
 * [AudienceLinkPullController.dealS2AConnectStatus]
 */
internal class AudienceLinkPullControllerDealS2AConnectStatusClosure5(private val s2AConnectStatus: S2AConnectStatus) : (AudienceInfo) -> Boolean {
    /**
     * Kotlin == calls equals, so ids match by value, and two nulls also match.
     */
    override fun invoke(audience: AudienceInfo) = audience.audienceId == s2AConnectStatus.audience
}
