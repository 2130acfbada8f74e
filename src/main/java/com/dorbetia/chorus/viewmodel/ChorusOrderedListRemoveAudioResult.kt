package com.dorbetia.chorus.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioOrderItem

/**
 * 移除歌曲
 */
internal suspend fun ChorusOrderedListViewModel.removeAudioResult(
    target: AudioOrderItem,
    roomId: Int
): ZpResult<ZpEmpty> = audioApi.audioRemoveOrder(
    id = target.id,
    roomId = roomId
).toZpResult()
