/*
 * Returns an observer that posts each OnlineAudiencesResult to onlineAudiencesLiveData.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.OnlineAudiencesResult

fun LiveViewModel.onlineAudiencesObserver(
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<OnlineAudiencesResult> {
    val viewModel = this
    // The caller's Throwable LiveData is passed to the base RxObserver constructor; this observer
    // adds no onError of its own.
    return object : RxObserver<OnlineAudiencesResult>(data) {
        override fun onNext(audiences: OnlineAudiencesResult) {
            viewModel.onlineAudiencesLiveData.postValue(audiences)
        }
    }
}
