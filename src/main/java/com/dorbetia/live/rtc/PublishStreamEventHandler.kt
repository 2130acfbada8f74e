/*
 * Maps asynchronous publish-stream events from the RTC layer onto the manager's publish state. The
 * app-event handler reads that state to decide whether to start the foreground service.
 */
package com.dorbetia.live.rtc

import com.dorbetia.library.log.L
import com.dorbetia.live.rtc.bean.PublishState
import com.dorbetia.rtc.api.data.RtcPublishStreamEvent

internal suspend fun LiveRoomRtcManager.handlePublishStreamEvent(event: RtcPublishStreamEvent) {
    // 推流抽象异步事件处理
    // 推流状态发生变化时，更新推流状态
    L.d("LiveRoomRtcManager") { "publishStreamEvent: $event" }
    if (event is RtcPublishStreamEvent.Success) {
        publishStateFlow.value = PublishState.Publishing
    } else if (event is RtcPublishStreamEvent.Retrying) {
        publishStateFlow.value = PublishState.Retrying
    } else if (event is RtcPublishStreamEvent.Failure) {
        // Any other event type leaves the state unchanged.
        publishStateFlow.value = PublishState.Failed
    }
}
