/*
 * Builds an Rx observer that forwards each real-time status unchanged to realTimeLiveData, leaving
 * errors to the base RxObserver.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.RealTimeStatus

fun RealTimeStatusObserver(viewModel: LivePushViewModel): RxViewModel.RxObserver<RealTimeStatus> = with(viewModel) {
    object : RxViewModel.RxObserver<RealTimeStatus>() {

        override fun onNext(t: RealTimeStatus) {
            viewModel.realTimeLiveData.postValue(t)
        }

    }
}
