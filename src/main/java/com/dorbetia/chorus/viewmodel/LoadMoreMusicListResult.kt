/*
 * Fetches a further page of a room's song list, passing the stored musicListQueryToken where a
 * refresh passes null.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioOrderSelectionListRspMsg

internal suspend fun ChorusViewModel.loadMoreMusicListResult(roomId: Int): ZpResult<AudioOrderSelectionListRspMsg> {
    return audioApi.audioOrderSelectionList(musicListQueryToken, roomId).toZpResult()
}
