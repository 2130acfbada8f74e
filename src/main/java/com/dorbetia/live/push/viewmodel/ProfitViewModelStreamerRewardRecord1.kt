/*
 * Creates an RxObserver whose onNext pushes each GiftRecordResult into the view model's
 * streamerRewardRecordData, and passes the Throwable LiveData to RxObserver's constructor.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.profit.GiftRecordResult

/**
 * 主播奖励记录
 */
fun ProfitViewModelStreamerRewardRecord1(
    profitViewModel: ProfitViewModel,
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<GiftRecordResult> = with(profitViewModel) {
    object : RxViewModel.RxObserver<GiftRecordResult>(data) {
        override fun onNext(t: GiftRecordResult) {
            // With postValue, if several results arrive before the main thread runs, observers see
            // only the latest one.
            profitViewModel.streamerRewardRecordData.postValue(t)
        }
    }
}
