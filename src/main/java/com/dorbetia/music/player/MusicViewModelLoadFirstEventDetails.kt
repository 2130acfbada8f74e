/*
 * Fetches details for the given song ids and passes each successful batch to MusicDAO for
 * first-event handling.
 */
package com.dorbetia.music.player

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.music.dao.MusicDAO

/**
 * 加载首事件歌曲详情
 */
suspend fun MusicViewModel.loadFirstEventDetails(ids: List<Int>) {
    // For example, 250 ids become requests of 100, 100 and 50. A failed batch is skipped and the
    // remaining batches still run.
    val idListGroup = ids.chunked(100)
    idListGroup.forEach { idList ->
        val result = safeApiCall { audioDetailResult(idList) }
        if (result is ZpResult.Success) {
            val details = result.data.detailMap.values.toList()
            MusicDAO.handleAudioDetailsFirstEvent(details)
        }
    }
}
