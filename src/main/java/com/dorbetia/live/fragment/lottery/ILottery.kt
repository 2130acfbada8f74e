/*
 * Declares what a lottery fragment accepts: socket messages, lottery end by id, newly queued
 * lotteries, and a request to load a car list.
 */
package com.dorbetia.live.fragment.lottery

import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.fragment.IBaseFragment
import com.dorbetia.live.room.entity.LiveRoomCommentLottery

interface ILottery: IBaseFragment {
    fun addMessage(data: BaseSocketData)
    fun onLotteryEnd(id: String)
    fun onLotteryEnqueue(item: LiveRoomCommentLottery)

    fun getLiveCarList()
}
