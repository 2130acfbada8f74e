/*
 * Relays regular-format rookie streamer match results to the view model, tagging both successes
 * and failures with the code 4.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.MatchBetweenStreamerResult

fun MatchBetweenRookieStreamerObserver(
    viewModel: StreamerCallViewModel
): RxViewModel.RxObserver<MatchBetweenStreamerResult> = with(viewModel) {
    object : RxViewModel.RxObserver<MatchBetweenStreamerResult>() {
        private val viewModel: StreamerCallViewModel = viewModel

        override fun onNext(t: MatchBetweenStreamerResult) {
            // Both match observers post to the same LiveData. The code 4 here and 3 in
            // MatchBetweenStreamerObserver show which request produced a result, and the result
            // object is changed in place.
            t.callType = 4
            viewModel.matchStreamerLiveData.postValue(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            viewModel.matchStreamerErrorLiveData.postValue(e to 4)
        }
    }
}
