/*
 * Builds an observer that appends each page of PK records to mPkRecordList. It moves
 * pkRecordCurOffset to the new list size and posts the whole list with a has-more flag.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.api.LivePkRecordItem

fun LoadMorePkRecordListObserver(viewModel: StreamerCallViewModel, limit: Int): RxViewModel.RxObserver<List<LivePkRecordItem>> = with(viewModel) {
    object : RxViewModel.RxObserver<List<LivePkRecordItem>>() {
        override fun onNext(it: List<LivePkRecordItem>) {
            viewModel.mPkRecordList.addAll(it)
            // A full page means more may follow: with limit 20, a page of 20 gives true and a page
            // of 7 gives false.
            val hasMore = it.size == limit
            viewModel.pkRecordCurOffset = viewModel.mPkRecordList.size
            viewModel.pkRecordListLiveData.postValue(Pair(viewModel.mPkRecordList, hasMore))
        }
    }
}
