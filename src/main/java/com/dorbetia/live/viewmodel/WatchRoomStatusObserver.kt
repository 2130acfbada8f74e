/*
 * Returns an observer that posts each RoomStatusItem list to watchRoomStatusLiveData; with no
 * onError override, failures get only the base RxObserver handling.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.RoomStatusItem

fun LiveViewModel.watchRoomStatusObserver(): RxViewModel.RxObserver<List<RoomStatusItem>> {
    val viewModel = this
    return object : RxObserver<List<RoomStatusItem>>() {
        override fun onNext(t: List<RoomStatusItem>) {
            viewModel.watchRoomStatusLiveData.postValue(t)
        }
    }
}
