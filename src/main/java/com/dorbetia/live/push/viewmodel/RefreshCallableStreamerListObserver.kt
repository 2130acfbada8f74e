/*
 * Replaces the view model's shared mAccountList with the first page of callable streamers. It then
 * publishes the list with a has-more flag and resets curOffset to the page size.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.viewmodel.RxViewModel

fun RefreshCallableStreamerListObserver(viewModel: StreamerCallViewModel, limit: Int): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>() {
        private val viewModel: StreamerCallViewModel = viewModel

        override fun onNext(o: Any) {
            onNext(o as List<Streamer>)
        }

        fun onNext(it: List<Streamer>) {
            // Clearing first discards pages gathered by earlier load-more calls. With a limit of
            // 20, a first page of 20 sets curOffset to 20.
            viewModel.mAccountList.clear()
            viewModel.mAccountList.addAll(it)
            val hasMore = it.size == limit
            viewModel.curOffset = viewModel.mAccountList.size
            viewModel.callableStreamerListLiveData.postValue(Pair(viewModel.mAccountList, hasMore))
        }
    }
}
