package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver

// RxObserver is an inner class of the view model, so it is created on the view model instance.
fun StreamerCallViewModel.StreamerCallCallableStreamerObserver(
    limit: Int,
): RxObserver<List<Streamer>> = object : RxObserver<List<Streamer>>() {
    override fun onNext(it: List<Streamer>) {
        mAccountList.clear()
        mAccountList.addAll(it)
        // A page of exactly limit items counts as possibly having more; with limit 20, 20 items
        // give true and 19 give false.
        val hasMore = it.size == limit
        // The offset follows the replaced list, so it equals the size of the latest page.
        curOffset = mAccountList.size
        callableStreamerListLiveData.postValue(mAccountList to hasMore)
    }
}
