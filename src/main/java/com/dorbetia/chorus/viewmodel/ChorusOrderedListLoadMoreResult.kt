/*
 * Loads another page of a room's song order list as a ZpResult.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioOrderListRspMsg

/**
 * Continues from the stored query token, and sends no finished-item limit.
 */
internal suspend fun
        ChorusOrderedListViewModel.loadMoreOrderedListResult(roomId: Int): ZpResult<AudioOrderListRspMsg> =
        audioApi.audioOrderList(queryToken = orderedMusicListQueryToken, roomId = roomId, unfinishedLimit = pageSize).toZpResult()
