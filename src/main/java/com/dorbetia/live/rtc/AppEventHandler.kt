/*
 * Handles app-wide events for the RTC manager. Only the background event is acted on, and every
 * other event is ignored.
 */
package com.dorbetia.live.rtc

import com.dorbetia.app.event.AppEvent
import com.dorbetia.library.log.L
import com.dorbetia.live.rtc.bean.PublishState

internal suspend fun LiveRoomRtcManager.handleAppEvent(event: AppEvent) {
    // 应用全局事件处理
    // 推流中进入后台时，开启前台服务
    if (event == AppEvent.OnBackground) {
        L.d("LiveRoomRtcManager") { "OnBackground: publishState=${publishStateFlow.value}" }
        // Idle and Failed are left out, so the service starts only while a publish is under way.
        if (arrayOf(PublishState.Starting, PublishState.Publishing, PublishState.Retrying).contains(publishStateFlow.value)) {
            startForegroundService("OnBackground")
        }
    }
}
