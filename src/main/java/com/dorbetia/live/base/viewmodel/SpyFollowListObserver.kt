package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.SpyFollowerResult

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun SpyFollowListObserver(viewModel: FollowViewModel, offset: Int, limit: Int, data: MutableLiveData<Throwable>): RxViewModel.RxObserver<SpyFollowerResult> = with(viewModel) {
    object : RxViewModel.RxObserver<SpyFollowerResult>(data) {
    override fun onNext(t: SpyFollowerResult) {
        // The result is stamped with the page it was requested for, so observers can tell which
        // offset and limit produced this page.
        t.offset = offset
        t.limit = limit
        viewModel.spyFollowLiveData.value = t
    }
}
}
