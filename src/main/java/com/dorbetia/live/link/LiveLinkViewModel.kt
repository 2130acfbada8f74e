/*
 * Sends live-link (PK) calls between streamers and publishes query results as events. Each public
 * method launches a coroutine in viewModelScope, so the work is cancelled when the ViewModel is
 * cleared. Both APIs go through safeApiCall and toZpResult. The exit and mute calls discard their
 * results. The two queries emit on a SharedFlow only when the call succeeds with non-null data, so
 * failures produce no event.
 */
package com.dorbetia.live.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.successData
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.Network
import com.dorbetia.network.api.AccountApi
import com.dorbetia.network.api.AccountRelationshipBatchRspMsg
import com.dorbetia.network.api.LiveCallApi
import com.dorbetia.network.api.LiveRankingListItem
import com.dorbetia.network.api.PkRankingListScopeEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LiveLinkViewModel : ViewModel() {

    /**
     * Both proxies are created on first use and then reused by every call from this ViewModel.
     */
    internal val accountApi: AccountApi by lazy { Network.proxyKt(AccountApi::class.java) }
    internal val liveCallApi: LiveCallApi by lazy { Network.proxyKt(LiveCallApi::class.java) }

    //退出pk
    fun exitLink() {
        // The result is dropped, so callers get no success or failure signal.
        viewModelScope.launch {
            safeApiCall { liveCallApi.liveCallCallBetweenStreamerCancel(true).toZpResult() }
        }
    }

    //pk静音/取消静音
    fun muteStreamer(roomId: Int, isMute: Boolean) {
        viewModelScope.launch {
            safeApiCall { liveCallApi.liveCallMuteBetweenStreamer(isMute, roomId).toZpResult() }
        }
    }

    //查询批量账号关系
    private val _relationshipBatchEvent = MutableSharedFlow<RelationshipBatchResult>()
    /**
     * A default MutableSharedFlow has no replay or buffer, so an event emitted while nothing
     * collects is lost. When collectors exist, emit suspends until each one receives it.
     */
    val relationshipBatchEvent: SharedFlow<RelationshipBatchResult> = _relationshipBatchEvent.asSharedFlow()
    data class RelationshipBatchResult(
        val ids: List<String>,
        val msg: AccountRelationshipBatchRspMsg,
    )
    /**
     * The returned Job lets the caller cancel or join. The request ids are sent back with the
     * response so the collector can match them.
     */
    fun queryRelationshipBatch(ids: List<String>): Job {
        return viewModelScope.launch {
            val result = safeApiCall { accountApi.accountRelationshipBatch(ids).toZpResult() }
            if (result.isSuccess) {
                result.successData()?.let { body ->
                    _relationshipBatchEvent.emit(RelationshipBatchResult(
                        ids, body
                    ))
                }
            }
        }
    }

    /**
     * roomId holds the queried room, not the room passed as roomId to the query.
     */
    data class PkRankingResult(
        val roomId: Int,
        val items: List<LiveRankingListItem>,
    )

    //查排行榜
    internal val _pkRankingListEvent = MutableSharedFlow<PkRankingResult>()
    val pkRankingListEvent: SharedFlow<PkRankingResult> = _pkRankingListEvent.asSharedFlow()
    fun queryPkRankingList(roomId: Int, queryRoomId: Int) {
        viewModelScope.launch {
            // ranking restricted to the queried room
            val scope = PkRankingListScopeEnum.SELECT
            // For example, queryPkRankingList(5, 9) asks room 5 for a ranking limited to room 9
            // and emits PkRankingResult(9, items).
            val selectIds = listOf(queryRoomId)
            val result = safeApiCall {
                liveCallApi.liveCallPkRankingList2(
                    roomId = roomId,
                    scope = scope,
                    selectIds = selectIds,
                ).toZpResult()
            }
            if (result.isSuccess) {
                result.successData()?.let { body ->
                    // Only the first group's items are used.
                    _pkRankingListEvent.emit(PkRankingResult(queryRoomId, body.items.firstOrNull()?.items ?: emptyList()))
                }
            }
        }
    }
}
