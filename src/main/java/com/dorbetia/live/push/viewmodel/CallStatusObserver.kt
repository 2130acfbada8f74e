package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg

/**
 * Passes each status message straight on to callStatusLiveData.
 */
class CallStatusObserver(private val viewModel: StreamerCallViewModel
) : RxViewModel.RxObserver<LiveBetweenCallStreamerStatusMsg>() {
    override fun onNext(t: LiveBetweenCallStreamerStatusMsg) {
        viewModel.callStatusLiveData.postValue(t)
    }
}
