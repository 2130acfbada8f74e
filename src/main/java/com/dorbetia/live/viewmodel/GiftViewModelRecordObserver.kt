package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.profit.GiftRecordResult

// RxObserver is an inner class, so it is created with the view model as its outer instance
fun GiftViewModelRecordObserver(
    viewModel: GiftViewModel,
    errorLiveData: MutableLiveData<Throwable>
): RxObserver<GiftRecordResult> = with(viewModel) {
    // Errors reach the caller's errorLiveData rather than the view model's own.
    object : RxObserver<GiftRecordResult>(errorLiveData = errorLiveData) {
        override fun onNext(t: GiftRecordResult) {
            // postValue makes delivery safe from a background thread; only the latest value is
            // kept if several arrive quickly.
            viewModel.audienceRecordLiveData.postValue(t)
        }
    }
}
