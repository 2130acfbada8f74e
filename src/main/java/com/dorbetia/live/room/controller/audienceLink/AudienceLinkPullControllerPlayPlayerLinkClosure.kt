/*
 * Builds the playPlayerLink log text for the case that the message names, where isAudienceLinking
 * is false.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.AudienceInfo

/**
 * [AudienceLinkPullController.playPlayerLink]
 */
internal class AudienceLinkPullControllerPlayPlayerLinkClosure(private val tag: String,
                                 private val audiences: List<AudienceInfo>) : () -> String {
    /**
     * joinToString uses ", " by default, so entries A and B give audiences=[A, B].
     */
    override fun invoke(): String =
        "playPlayerLink: [$tag] audiences=[${audiences.joinToString()}]. isAudienceLinking==false"
}
