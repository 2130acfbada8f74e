/*
 * Appends the next page of callable streamers to the view model's shared mAccountList, then
 * publishes the whole accumulated list with a has-more flag.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.viewmodel.RxViewModel

fun LoadMoreCallableStreamerListObserver(viewModel: StreamerCallViewModel, limit: Int): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>() {
        private val viewModel: StreamerCallViewModel = viewModel

        override fun onNext(o: Any) {
            onNext(o as List<Streamer>)
        }

        fun onNext(it: List<Streamer>) {
            viewModel.mAccountList.addAll(it)
            // Only a full page signals more: with limit 20, a page of 20 gives true and a page of
            // 12 gives false.
            val hasMore = it.size == limit
            // The next offset equals the accumulated size, for example 40 after two full pages.
            viewModel.curOffset = viewModel.mAccountList.size
            viewModel.callableStreamerListLiveData.postValue(Pair(viewModel.mAccountList, hasMore))
        }
    }
}
