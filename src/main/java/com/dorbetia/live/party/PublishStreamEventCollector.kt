/*
 * Maps RTC publish-stream events onto controller callbacks. Success goes to onStartPushSuccess,
 * while both stream failures and CDN publish failures go to onStartPushError with a message.
 */
package com.dorbetia.live.party

import com.dorbetia.rtc.api.data.RtcPublishStreamEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PublishStreamEventCollector(private val controller: AbsPartyController) :
    FlowCollector<RtcPublishStreamEvent> {
    override suspend fun emit(value: RtcPublishStreamEvent) {
        when (value) {
            is RtcPublishStreamEvent.Success -> controller.onStartPushSuccess()
            is RtcPublishStreamEvent.Retrying -> {
                // start push retrying do nothing
            }
            is RtcPublishStreamEvent.Failure -> {
                // A null extraInfo is replaced, so the controller always receives a non-null
                // message.
                controller.onStartPushError(value.extraInfo ?: "unknown error")
            }
            is RtcPublishStreamEvent.PublishCdnSuccess -> {
                // nothing to do
            }
            is RtcPublishStreamEvent.PublishCdnFailure -> {
                // Builds the message from the event's code; for example, errorCode 5 gives "CDN
                // publish failed, errorCode: 5".
                controller.onStartPushError(
                    "CDN publish failed, errorCode: ${value.errorCode}"
                )
            }
        }
    }
}
