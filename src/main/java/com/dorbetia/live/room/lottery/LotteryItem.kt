/*
 * One pager entry: its type plus lottery data, null when added by type.
 */
package com.dorbetia.live.room.lottery

import com.dorbetia.live.room.entity.LiveRoomCommentLottery

data class LotteryItem(val type: LotteryItemType, val data: LiveRoomCommentLottery? = null)
