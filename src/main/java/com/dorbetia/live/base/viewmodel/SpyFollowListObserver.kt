package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.SpyFollowerResult

class SpyFollowListObserver(private val viewModel: FollowViewModel, private val offset: Int, private val limit: Int, data: MutableLiveData<Throwable>) : RxViewModel.RxObserver<SpyFollowerResult>(data) {
    override fun onNext(t: SpyFollowerResult) {
        // The result is stamped with the page it was requested for, so observers can tell which
        // offset and limit produced this page.
        t.offset = offset
        t.limit = limit
        viewModel.spyFollowLiveData.value = t
    }
}
