/*
 * Sends each rank list update to the dialog: an empty list calls showEmpty, and any non-empty list
 * goes to showData as it is.
 */
package com.dorbetia.live.party.dialog

import com.dorbetia.live.party.bean.LiveRoomPartySeatRankItem

/**
 * 数据变化以后的回调
 * 通过高阶函数 来回调
 */
class PartyPresentRankDataObserver(
    private val dialog: PartyPresentRankDialog,
) : (List<LiveRoomPartySeatRankItem>) -> Unit {
    override fun invoke(it: List<LiveRoomPartySeatRankItem>) {
        if (it.isEmpty()) {
            dialog.showEmpty()
        } else {
            dialog.showData(it)
        }
    }
}
