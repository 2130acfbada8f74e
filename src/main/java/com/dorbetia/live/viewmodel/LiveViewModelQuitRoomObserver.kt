/*
 * Posts the quit-room result to the view model's LiveData. The Throwable LiveData passed in goes
 * to the base observer constructor, because onError is not overridden here.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.QuitRoomResult

class LiveViewModelQuitRoomObserver(
    private val viewModel: LiveViewModel,
    data: MutableLiveData<Throwable>
) : RxViewModel.RxObserver<QuitRoomResult>(data) {

    override fun onNext(t: QuitRoomResult) {
        viewModel.quitRoomLiveData.postValue(t)
    }
}
