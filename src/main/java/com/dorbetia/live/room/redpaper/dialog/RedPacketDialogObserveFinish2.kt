/*
 * Wraps a red packet item in a RedpacketFinishEvent tagged 2 and emits it on the shared flow, so
 * callers must run in a coroutine.
 */
package com.dorbetia.live.room.redpaper.dialog

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.room.redpaper.bean.RedpacketFinishEvent

internal suspend fun redPacketDialogObserveFinish2(it: LiveRedpacketItem) {
    val redpacket = it
    // 处理完成红包事件
    RedpacketFinishEvent.flow.emit(
        RedpacketFinishEvent(redpacket, 2)
    )
}
