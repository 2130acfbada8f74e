/*
 * Posts the car list for a room and refreshes account car info; on failure it also posts the error
 * to the list LiveData's error channel.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.room.entity.CarShowItem

class LiveViewModelGetLiveCarListObserver(val viewModel: LiveViewModel, val roomId: Int): RxViewModel.RxObserver<List<CarShowItem>>() {
    override fun onNext(t: List<CarShowItem>) {
        viewModel.liveCarListLiveData.postValue(t)
        viewModel.updateAccountCarInfo(roomId)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.liveCarListLiveData.errorLiveData.postValue(e)
    }
}
