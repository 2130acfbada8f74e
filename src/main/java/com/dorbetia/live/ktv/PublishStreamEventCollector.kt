/*
 * Turns RTC publish-stream events into push success or error callbacks on KTVChorusStatusManager.
 */
package com.dorbetia.live.ktv

import com.dorbetia.rtc.api.data.RtcPublishStreamEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集推流事件，更新推流状态
 */
internal object PublishStreamEventCollector : FlowCollector<RtcPublishStreamEvent> {
    override suspend fun emit(value: RtcPublishStreamEvent) {
        // Retrying and PublishCdnSuccess change no state; only Success and the two failure kinds
        // reach the manager.
        when (value) {
            is RtcPublishStreamEvent.Success -> {
                KTVChorusStatusManager.onStartPushSuccess()
            }

            is RtcPublishStreamEvent.Retrying -> {

            }

            is RtcPublishStreamEvent.Failure -> {
                // A null extraInfo is passed on as an empty string, so the error path still runs.
                KTVChorusStatusManager.onStartPushError(value.extraInfo ?: "")
            }

            is RtcPublishStreamEvent.PublishCdnSuccess -> {

            }

            is RtcPublishStreamEvent.PublishCdnFailure -> {
                // A CDN failure takes the same push-error path, with the numeric error code passed
                // as text.
                KTVChorusStatusManager.onStartPushError(value.errorCode.toString())
            }
        }
    }
}
