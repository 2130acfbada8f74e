package com.dorbetia.chorus.viewmodel

import com.dorbetia.chorus.binder.OrderedItem
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult

/**
 * 调整歌曲排序
 */
internal suspend fun ChorusOrderedListViewModel.sortAudioResult(
    finalTargetId: Int,
    from: OrderedItem
): ZpResult<ZpEmpty> =
    audioApi.audioModifyOrderSort(belowId = finalTargetId, id = from.data.id).toZpResult()
