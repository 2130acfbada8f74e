/*
 * Publishes the list of room status items to the view model's LiveData; onNext returns the Unit
 * from postValue.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.RoomStatusItem

class LiveViewModelGetWatchRoomStatusObserver(
    private val viewModel: LiveViewModel
) : RxViewModel.RxObserver<List<RoomStatusItem>>() {
    override fun onNext(t: List<RoomStatusItem>) = viewModel.watchRoomStatusLiveData.postValue(t)
}
