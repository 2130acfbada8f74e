/*
 * Binds one lottery entry into the pager's lottery view: setup stores the data and passes room id,
 * data, stream name and an end callback to the view, while the debug long-click returns the stored
 * entry.
 */
package com.dorbetia.live.room.lottery

import com.dorbetia.live.base.view.viewpager.EndLessViewHolderKt
import com.dorbetia.live.databinding.ItemLotterLotterBinding
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.sawa.base.extension.debugLongClick

class LotteryHolder(val binding: ItemLotterLotterBinding) : EndLessViewHolderKt(binding.root) {
    private var item: LiveRoomCommentLottery? = null

    init {
        binding.roomLottery.debugLongClick(this) {
            item
        }
    }

    fun setup(roomId: Int, data: LiveRoomCommentLottery, streamName: String, end: () -> Unit) {
        item = data
        binding.roomLottery.data = data
        binding.roomLottery.roomId = roomId
        binding.roomLottery.setup(streamName, end)
    }
}
