/*
 * Builds the observer for the full gift list. Each result is cached whole in the view model's gift
 * store. A filtered copy then goes to its live data, and an event announces the load.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.event.gift.AllGiftsResultEvent
import org.greenrobot.eventbus.EventBus

// RxObserver is an inner class, so it is created with the view model as its outer instance
fun GiftViewModelQueryAllGiftsObserver(
    viewModel: GiftViewModel
): RxObserver<List<Gift>> = with(viewModel) {
    object : RxObserver<List<Gift>>() {

        override fun onNext(gifts: List<Gift>) {
            viewModel.giftDAO.setAll(gifts)
            // Only gifts with a sort above zero are posted, so for sorts 0, 3 and -1 just the gift
            // with 3 is shown.
            viewModel.giftsLiveData.postValue(gifts.filter {
                it.sort > 0
            })
            EventBus.getDefault().post(AllGiftsResultEvent())
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            SaLog.e(SaPage.QueryAllGifts, "queryAllGifts",
                null, e.message ?: "", "GiftViewModel")
        }
    }
}
