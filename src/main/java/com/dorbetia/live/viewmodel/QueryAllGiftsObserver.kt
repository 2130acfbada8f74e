/*
 * Handles the full gift list. It replaces giftDAO's contents, publishes only gifts with a positive
 * sort to giftsLiveData and posts AllGiftsResultEvent. Failures are logged through SaLog after the
 * base handling.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.event.gift.AllGiftsResultEvent

import org.greenrobot.eventbus.EventBus

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun QueryAllGiftsObserver(
    viewModel: GiftViewModel
): RxObserver<List<Gift>> = with(viewModel) {
    object : RxObserver<List<Gift>>() {
        override fun onNext(t: List<Gift>) {
            t.apply {
                // The DAO keeps every gift, while the LiveData receives only those with sort above
                // 0.
                viewModel.giftDAO.setAll(this)
                viewModel.giftsLiveData.postValue(this.filter { it.sort > 0 })
                // Posted after setAll, so the cache already holds the new list when the event
                // arrives.
                EventBus.getDefault().post(AllGiftsResultEvent())
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            SaLog.e(
                SaPage.QueryAllGifts,
                "queryAllGifts",
                errorMessage = e.message ?: "",
                source = "GiftViewModel"
            )
        }
    }
}
