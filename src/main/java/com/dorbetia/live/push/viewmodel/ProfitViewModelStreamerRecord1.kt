/*
 * Builds an RxObserver that forwards every GiftRecordResult it receives into the given view
 * model's streamerRecordLiveData, handing the Throwable LiveData to the RxObserver constructor.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.profit.GiftRecordResult

fun ProfitViewModelStreamerRecord1(
    profitViewModel: ProfitViewModel,
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<GiftRecordResult> = with(profitViewModel) {
    object : RxViewModel.RxObserver<GiftRecordResult>(data) {
        override fun onNext(t: GiftRecordResult) {
            // postValue lets onNext run off the main thread; observers receive the value later on
            // the main thread.
            profitViewModel.streamerRecordLiveData.postValue(t)
        }
    }
}
