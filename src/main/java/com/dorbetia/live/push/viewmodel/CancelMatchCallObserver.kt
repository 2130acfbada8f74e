/*
 * Builds an observer for cancelling a streamer match. Any successful emission posts 1 to
 * cancelMatchStreamerLiveData, and the emitted value itself is ignored.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.viewmodel.RxViewModel

fun CancelMatchCallObserver(
    viewModel: StreamerCallViewModel,
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<Any?> = with(viewModel) {
    object : RxViewModel.RxObserver<Any?>(data) {
        private val viewModel: StreamerCallViewModel = viewModel

        override fun onNext(t: Any) {
            viewModel.cancelMatchStreamerLiveData.postValue(1)
        }
    }
}
