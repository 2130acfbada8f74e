package com.dorbetia.chorus.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioOrderListRspMsg

/**
 * 歌单列表，刷新数据
 */
internal suspend fun ChorusOrderedListViewModel.refreshOrderedListResult(
    roomId: Int
): ZpResult<AudioOrderListRspMsg> =
    audioApi.audioOrderList(finishedLimit = firstLoadHistorySize, queryToken = null, roomId = roomId, unfinishedLimit = pageSize).toZpResult()
