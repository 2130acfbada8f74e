/*
 * Builds an observer that forwards every status message unchanged to callStatusLiveData. onError
 * is not overridden, so errors get only the base RxObserver handling.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg

fun CallStatusObserver(viewModel: StreamerCallViewModel
): RxViewModel.RxObserver<LiveBetweenCallStreamerStatusMsg> = with(viewModel) {
    object : RxViewModel.RxObserver<LiveBetweenCallStreamerStatusMsg>() {
        override fun onNext(t: LiveBetweenCallStreamerStatusMsg) {
            viewModel.callStatusLiveData.postValue(t)
        }
    }
}
