/*
 * Observer for the in-room car list: each list is posted to liveCarListLiveData, and errors go to
 * its error channel after base handling.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.room.entity.CarShowItem

/**
 * 直播间内的座驾列表回调
 */
fun LiveViewModel.liveCarListObserver(
    roomId: Int
): RxViewModel.RxObserver<List<CarShowItem>> {
    val viewModel = this
    return object : RxObserver<List<CarShowItem>>() {
        override fun onNext(t: List<CarShowItem>) {
            viewModel.liveCarListLiveData.postValue(t)
            // Runs after the list is posted, so updateAccountCarInfo is called for roomId on every
            // successful response.
            viewModel.updateAccountCarInfo(roomId)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            viewModel.liveCarListLiveData.errorLiveData.postValue(e)
        }
    }
}
