/*
 * Relays streamer match results to the view model, tagging both successes and failures with the
 * code 3.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.MatchBetweenStreamerResult

fun MatchBetweenStreamerObserver(
    viewModel: StreamerCallViewModel
): RxViewModel.RxObserver<MatchBetweenStreamerResult> = with(viewModel) {
    object : RxViewModel.RxObserver<MatchBetweenStreamerResult>() {
        private val viewModel: StreamerCallViewModel = viewModel

        override fun onNext(t: MatchBetweenStreamerResult) {
            // The code 3 separates these results from the rookie observer's 4 on the shared
            // matchStreamerLiveData. The result object is changed in place before posting.
            t.callType = 3
            viewModel.matchStreamerLiveData.postValue(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Errors carry the same code 3, so consumers can tell which match attempt failed.
            viewModel.matchStreamerErrorLiveData.postValue(e to 3)
        }
    }
}
