/*
 * Captures the room id, push URL and zegoSid given to startAudiencePublish.
 */
package com.dorbetia.live.room.controller.audienceLink

/**
 * [AudienceLinkPullController.startAudiencePublish]
 */
internal class AudienceLinkPullControllerStartAudiencePublishClosure(private val roomId: Int,
                                       private val pushUrl: String,
                                       private val zegoSid: String) : () -> String {
    /**
     * All three values are formatted into one log line each time invoke runs.
     */
    override fun invoke(): String =
        "startAudiencePublish: roomId=$roomId, pushUrl=$pushUrl, zegoSid=$zegoSid"
}
