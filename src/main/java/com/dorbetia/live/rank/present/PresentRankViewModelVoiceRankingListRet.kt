/*
 * Calls the voice room ranking endpoint with the given detail flag, room, seat and top values, and
 * wraps the reply as a ZpResult for callers.
 */
package com.dorbetia.live.rank.present

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.VoiceVoiceRankingListRspMsg

/**
 * 语聊房排行榜接口
 */
suspend fun PresentRankViewModel.voiceRankingListRet(
    infoDetail: Boolean,
    roomId: Int,
    seatNo: Int,
    top: Int
): ZpResult<VoiceVoiceRankingListRspMsg> {
    return voiceApi.voiceVoiceRankingList(
        infoDetail,
        roomId,
        seatNo,
        top
    ).toZpResult()
}
