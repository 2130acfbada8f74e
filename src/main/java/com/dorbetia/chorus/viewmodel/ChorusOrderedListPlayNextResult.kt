package com.dorbetia.chorus.viewmodel

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

/**
 * 播放下一首
 */
internal suspend fun ChorusOrderedListViewModel.playNextResult(
    currentOrderId: Int,
    roomId: Int
): ZpResult<ZpEmpty> = audioApi.audioNextOrderSong(currentOrderId, roomId).toZpResult()
