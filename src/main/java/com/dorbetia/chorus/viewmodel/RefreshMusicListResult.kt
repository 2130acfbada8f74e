/*
 * Fetches a room's song list anew, passing a null query token rather than musicListQueryToken.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioOrderSelectionListRspMsg

internal suspend fun ChorusViewModel.refreshMusicListResult(roomId: Int): ZpResult<AudioOrderSelectionListRspMsg> {
    return audioApi.audioOrderSelectionList(null, roomId).toZpResult()
}
