/*
 * Fetches the PK ranking for a set of chosen rooms through the view model's lazily built
 * LiveCallApi, and wraps the raw response in a ZpResult for the caller.
 */
package com.dorbetia.live.rank.present

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.LiveCallPkRankingList2RspMsg
import com.dorbetia.network.api.PkRankingListScopeEnum

internal suspend fun fetchPkRankList(
    model: PresentRankViewModel,
    roomId: Int,
    selectIds:ArrayList<Int>
): ZpResult<LiveCallPkRankingList2RspMsg> {
    // Uses a fixed offset of 0 and a limit of 100, so only the first page is requested.
    return model.liveCallApi.liveCallPkRankingList2(
        limit = 100,
        offset = 0,
        roomId = roomId,
        scope = PkRankingListScopeEnum.SELECT, // 指定房间（多）排行
        selectIds = selectIds
    ).toZpResult()
}
