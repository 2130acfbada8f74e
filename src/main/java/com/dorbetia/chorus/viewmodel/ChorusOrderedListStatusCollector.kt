/*
 * Applies each emitted chorus music status to the view model's ordered song list. The item whose
 * id matches the status's order id is set to play unless it is already in use, and other in-use
 * items become finished. Each item's playing flag then follows the status. The live data is
 * replaced with an Update only when some item actually changed.
 */
package com.dorbetia.chorus.viewmodel

import com.dorbetia.chorus.utils.AudioOrderStatusUtils
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.network.api.AudioOrderStatusEnum

import kotlinx.coroutines.flow.FlowCollector

internal class ChorusOrderedListStatusCollector(val model: ChorusOrderedListViewModel) :
    FlowCollector<ChorusMusicStatus> {
    override suspend fun emit(value: ChorusMusicStatus) {
        val orderId = value.musicInfo.orderId
        val list = model.orderedMusicLiveData.value
        // A null list value or null data counts as empty, so nothing changes and no update is
        // posted.
        val itemList =
            list?.data ?: emptyList()

        var changed = false
        val newList = itemList.map { item ->
            val hitIndex = item.data.id == orderId
            // hitIndex 选中项
            val newOrderStatusValue = when {
                hitIndex -> {
                    // 目标歌曲更新状态 => play
                    if (!AudioOrderStatusUtils.isInUsingNow(item.data.orderStatusValue)) {
                        // 已处于使用中的状态不需要设置为 play
                        AudioOrderStatusEnum.PLAY.value
                    } else {
                        item.data.orderStatusValue
                    }
                }
                // 其他正在使用中的项，设置为 finished
                AudioOrderStatusUtils.isInUsingNow(item.data.orderStatusValue) -> AudioOrderStatusEnum.FINISHED.value
                // 保持原先的状态不修改
                else -> item.data.orderStatusValue
            }
            // An item shows local playback only when the status says music is playing and its new
            // status is in use.
            val newPlaying = value.isMusicPlaying && AudioOrderStatusUtils.isInUsingNow(newOrderStatusValue)
            val newItem = item.copy(
                data = item.data.copy(orderStatusValue = newOrderStatusValue),
                isLocalPlaying = newPlaying
            )
            // Once one difference is found, later items skip the equality check.
            if (!changed) {
                changed = item != newItem
            }
            newItem
        }
        if (changed) {
            model.orderedMusicLiveData.value = OrderedMusicRsp.Update(
                data = newList
            )
        }
    }

}
