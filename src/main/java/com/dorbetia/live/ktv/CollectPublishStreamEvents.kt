/*
 * Routes RTC publish-stream events into PublishStreamEventCollector, suspending until the flow
 * ends or is cancelled.
 */
package com.dorbetia.live.ktv

import com.dorbetia.live.rtc.LiveRoomRtcManager

internal suspend fun collectPublishStreamEvents() {
    LiveRoomRtcManager.publishStreamEvent.collect(PublishStreamEventCollector)
}
