package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg

// RxObserver is an inner class of RxViewModel, so the view model is the receiver here
fun LivePushViewModel.queryStreamerCallObserver(): RxObserver<LiveBetweenCallStreamerStatusMsg> =
    object : RxObserver<LiveBetweenCallStreamerStatusMsg>() {
        // Each message is forwarded with postValue, so it may arrive from a background thread and
        // observers see only the latest value.
        override fun onNext(msg: LiveBetweenCallStreamerStatusMsg) {
            liveBetweenCallStreamerData.postValue(msg)
        }
    }
