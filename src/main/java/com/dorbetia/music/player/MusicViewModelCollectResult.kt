/*
 * Sends a collect or uncollect request for one song's id and returns an empty-payload ZpResult.
 */
package com.dorbetia.music.player

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioBaseItem

/**
 * 收藏 / 取消收藏 [audioItem]
 */
suspend fun MusicViewModel.collectAudioResult(audioItem: AudioBaseItem, isCollect: Boolean): ZpResult<ZpEmpty> {
    return api.audioCollect(audioItem.id, isCollect).toZpResult()
}
