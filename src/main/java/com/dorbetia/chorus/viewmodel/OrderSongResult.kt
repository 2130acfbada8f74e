/*
 * Orders a song in a room via the audio API, sending only its id plus quickOpen and the singer
 * account, and wraps the reply as a ZpResult.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioBaseItem

internal suspend fun ChorusViewModel.orderSongResult(
    audio: AudioBaseItem,
    quickOpen: Boolean,
    roomId: Int,
    singAccountId: String,
): ZpResult<ZpEmpty> {
    return audioApi.audioOrderSong(
        audio.id,
        quickOpen,
        roomId,
        singAccountId,
    ).toZpResult()
}
