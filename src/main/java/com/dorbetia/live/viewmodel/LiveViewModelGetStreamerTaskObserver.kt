/*
 * Posts each streamer task result to the view model's streamer task LiveData; errors fall to the
 * inherited base observer handling.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.StreamerTask

class LiveViewModelGetStreamerTaskObserver(
    private val viewModel: LiveViewModel
) : RxViewModel.RxObserver<StreamerTask>() {

    override fun onNext(t: StreamerTask) {
        viewModel.streamerTaskLiveData.postValue(t)
    }
}
