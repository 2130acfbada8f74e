/*
 * Supplies the resumeAudienceLink log line; for example, roomId 12 gives resumeAudienceLink:
 * roomId=12.
 */
package com.dorbetia.live.room.controller.audienceLink

/**
 * [AudienceLinkPullController.resumeAudienceLink]
 */
internal class AudienceLinkPullControllerResumeAudienceLinkClosure(private val roomId: Int) : () -> String {
    override fun invoke(): String = "resumeAudienceLink: roomId=$roomId"
}
