package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.network.api.LivePkRecordItem

// RxObserver is an inner class of the view model, so it is created on the view model instance.
fun StreamerCallViewModel.StreamerCallPkRecordObserver(
    limit: Int
): RxObserver<List<LivePkRecordItem>> = object : RxObserver<List<LivePkRecordItem>>() {
    override fun onNext(it: List<LivePkRecordItem>) {
        mPkRecordList.clear()
        mPkRecordList.addAll(it)
        // hasMore is true only when this page filled the requested limit; an empty page gives
        // false.
        val hasMore = it.size == limit
        // Because the list is cleared first, the offset counts only the items of this response.
        pkRecordCurOffset = mPkRecordList.size
        pkRecordListLiveData.postValue(mPkRecordList to hasMore)
    }
}
