/*
 * Builds an RxObserver for LiveGiftStreamerSalaryStatus that stores each emitted status in the
 * view model's liveGiftSalaryStatusLiveData, and passes the Throwable LiveData to RxObserver's
 * constructor.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.profit.LiveGiftStreamerSalaryStatus

fun ProfitViewModelStreamerSalaryStatus1(
    profitViewModel: ProfitViewModel,
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<LiveGiftStreamerSalaryStatus> = with(profitViewModel) {
    object : RxViewModel.RxObserver<LiveGiftStreamerSalaryStatus>(data) {
        override fun onNext(t: LiveGiftStreamerSalaryStatus) {
            // postValue is safe from a background thread and delivers on the main thread, keeping
            // only the newest pending status.
            profitViewModel.liveGiftSalaryStatusLiveData.postValue(t)
        }
    }
}
