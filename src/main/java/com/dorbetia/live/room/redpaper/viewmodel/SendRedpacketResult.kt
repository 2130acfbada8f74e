package com.dorbetia.live.room.redpaper.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.network.api.LiveRedpacketSendRspMsg

suspend fun RedpacketViewModel.sendRedpacketResult(
    delay: Int,
    condition: LiveRedpacketConditionItem,
    roomId: Int,
    count: Int,
    diamond: Int,
): ZpResult<LiveRedpacketSendRspMsg> {
    // Times are in seconds (curTsTime divided by 1000). The packet opens delay seconds from now
    // and closes 300 seconds later, so delay 60 opens at +60 and closes at +360.
    return liveRedPacketApi.liveRedpacketSend(
        content = condition.commentContent,
        endTime = (curTsTime / 1000).toInt() + delay + 300,
        giftCount = condition.giftCount,
        giftId = condition.giftId,
        roomId = roomId,
        startTime = (curTsTime / 1000).toInt() + delay,
        type = count,
        userCount = diamond,
        useGiftType = condition.type.value,
    ).toZpResult()
}
