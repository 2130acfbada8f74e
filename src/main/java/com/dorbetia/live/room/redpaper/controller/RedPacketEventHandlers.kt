/*
 * Extension functions on RedPacketLotteryController that pass each received red packet event type
 * to its matching controller handler, one call per event.
 */
package com.dorbetia.live.room.redpaper.controller

import com.dorbetia.live.room.redpaper.bean.RedpacketEvent
import com.dorbetia.live.room.redpaper.bean.RedpacketFinishEvent
import com.dorbetia.live.room.redpaper.bean.SendRedpacketEvent

internal suspend fun RedPacketLotteryController.onRedpacketEventReceived(event: RedpacketEvent) {
    onRedpacketEvent(event)
}

/**
 * A SendRedpacketEvent is routed to onRedpacketChange, not to a handler named for sending.
 */
internal suspend fun RedPacketLotteryController.onSendRedpacketEventReceived(event: SendRedpacketEvent) {
    onRedpacketChange(event)
}

internal suspend fun RedPacketLotteryController.onRedpacketFinishEventReceived(event: RedpacketFinishEvent) {
    onRedpacketFinish(event)
}
