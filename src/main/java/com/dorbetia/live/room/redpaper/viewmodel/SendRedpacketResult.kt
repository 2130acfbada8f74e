/*
 * Sends a red packet for a room through liveRedPacketApi, as a suspend extension of
 * RedpacketViewModel. It passes delay, room id, count and diamond amount straight through and
 * wraps the response in a ZpResult.
 */
package com.dorbetia.live.room.redpaper.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.network.api.LiveRedpacketSendRspMsg
import com.dorbetia.sawa.base.json.KtJson

suspend fun RedpacketViewModel.sendRedpacketResult(
    delay: Int,
    condition: LiveRedpacketConditionItem,
    roomId: Int,
    count: Int,
    diamond: Int,
): ZpResult<LiveRedpacketSendRspMsg> {
    // The condition goes out as its JSON.
    return liveRedPacketApi.liveRedpacketSend(
        delay,
        KtJson.json.encodeToString(LiveRedpacketConditionItem.serializer(), condition),
        roomId,
        count,
        diamond,
    ).toZpResult()
}
