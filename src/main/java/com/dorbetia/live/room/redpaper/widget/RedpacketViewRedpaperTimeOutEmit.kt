/*
 * Emits a RedpacketFinishEvent with code 6 for the first entry of RedpacketView.redpacketList,
 * suspending while it emits.
 */
package com.dorbetia.live.room.redpaper.widget

import com.dorbetia.live.room.redpaper.bean.RedpacketFinishEvent

// TODO 缺点是无法用到任何RedpacketView的内部状态
internal suspend fun redpaperTimeOutEmit() {
    RedpacketFinishEvent.flow.emit(RedpacketFinishEvent(RedpacketView.redpacketList[0], 6))
}
