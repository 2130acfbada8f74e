/*
 * Log-message supplier for playPlayerLink that embeds the captured audience through its toString
 * each time invoke runs.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.AudienceInfo

/**
 * [AudienceLinkPullController.playPlayerLink]
 */
internal class AudienceLinkPullControllerPlayPlayerLinkAudienceClosure(private val audience: AudienceInfo) : () -> String {
    override fun invoke(): String = "playPlayerLink: $audience"
}
