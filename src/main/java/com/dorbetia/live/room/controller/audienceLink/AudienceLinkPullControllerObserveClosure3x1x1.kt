/*
 * Predicate that matches the current user's own audience entry.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.AudienceInfo

/**
 * [AudienceLinkPullController.observe]
 */
internal class AudienceLinkPullControllerObserveClosure3x1x1(private val controller: AudienceLinkPullController) : (AudienceInfo) -> Boolean {
    /**
     * The id comes from controller.roomDetail on every call, so later changes to roomDetail are
     * seen.
     */
    override fun invoke(it: AudienceInfo) = it.audienceId == controller.roomDetail.myId
}
