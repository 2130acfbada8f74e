package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.push.bean.LivePkResult

// RxObserver is an inner class of the view model, so it is created on the view model instance.
fun StreamerCallViewModel.StreamerCallPkObserver(
    punishment: String,
): RxObserver<LivePkResult> = object : RxObserver<LivePkResult>() {
    override fun onNext(t: LivePkResult) {
        // The punishment text given when the observer was made travels with each result, so one
        // observer carries one punishment.
        pkResultLiveData.postValue(t to punishment)
    }
}
