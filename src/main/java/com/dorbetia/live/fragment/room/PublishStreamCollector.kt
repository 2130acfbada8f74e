/*
 * Maps RTC publish-stream events to push errors on the view model. Success, CDN success and retry
 * events are ignored.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.rtc.api.data.RtcPublishStreamEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收推流状态通知
 */
class PublishStreamCollector(
    private val model: ChatRoomStatusViewModel
) : FlowCollector<RtcPublishStreamEvent> {
    override suspend fun emit(value: RtcPublishStreamEvent) {
        when (value) {
            is RtcPublishStreamEvent.Failure -> {
                // Failure carries no code here, so -1 is passed.
                model.onStartPushError(-1)
            }
            is RtcPublishStreamEvent.PublishCdnSuccess, is RtcPublishStreamEvent.Retrying, is RtcPublishStreamEvent.Success -> {
            }
            is RtcPublishStreamEvent.PublishCdnFailure -> {
                // CDN failures pass their own error code through.
                model.onStartPushError(value.errorCode)
            }
        }
    }
}
