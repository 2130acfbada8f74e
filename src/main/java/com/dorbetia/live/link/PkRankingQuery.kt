/*
 * Requests the PK ranking of the single room queryRoomId within the PK held in roomId, then emits
 * it through the view model's ranking event. Failed calls or null data emit nothing.
 */
package com.dorbetia.live.link

import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.successData
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.PkRankingListScopeEnum

/**
 * PK 排行榜查询
 *
 * @property queryRoomId 要查询的 roomId
 * @property roomId PK场所在的房间号
 *
 */
internal class PkRankingQuery(
    private val viewModel: LiveLinkViewModel,
    private val queryRoomId: Int,
    private val roomId: Int,
) {
    suspend fun query() {
        val result = safeApiCall {
            viewModel.liveCallApi.liveCallPkRankingList2(
                roomId = roomId,
                scope = PkRankingListScopeEnum.SELECT,
                selectIds = listOf(queryRoomId),
            ).toZpResult()
        }
        if (result.isSuccess) {
            result.successData()?.also {
                // Only queryRoomId is selected, so the first group holds its entries. An empty
                // response still emits, with an empty list.
                val items = if (it.items.isNotEmpty()) it.items[0].items else emptyList()
                viewModel._pkRankingListEvent.emit(LiveLinkViewModel.PkRankingResult(queryRoomId, items))
            }
        }
    }
}
