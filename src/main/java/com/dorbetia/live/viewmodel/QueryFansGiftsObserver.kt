/*
 * Handles a room's fans gift list by storing it in giftDAO and publishing the positively sorted
 * gifts.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.Gift

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun QueryFansGiftsObserver(
    viewModel: GiftViewModel,
    roomId: Int,
): RxObserver<List<Gift>> = with(viewModel) {
    object : RxObserver<List<Gift>>() {
        override fun onNext(t: List<Gift>) {
            t.apply {
                // Stored both in the general gift store and in the room's fans list; only the
                // LiveData copy is filtered by sort.
                viewModel.giftDAO.putAll(this)
                viewModel.giftDAO.addFansGifts(roomId, this)
                viewModel.fansGiftsLiveData.postValue(this.filter { it.sort > 0 })
            }
        }
    }
}
