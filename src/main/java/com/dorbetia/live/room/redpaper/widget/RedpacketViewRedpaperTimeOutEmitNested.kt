/*
 * An extension on RedpacketView that emits code 6 for the shared list's first entry, without
 * reading receiver state.
 */
package com.dorbetia.live.room.redpaper.widget

import com.dorbetia.live.room.redpaper.bean.RedpacketFinishEvent

internal suspend fun RedpacketView.redpaperTimeOutEmitNested() {
    val redpacket = RedpacketView.redpacketList[0]
    RedpacketFinishEvent.flow.emit(RedpacketFinishEvent(redpacket, 6))
}
