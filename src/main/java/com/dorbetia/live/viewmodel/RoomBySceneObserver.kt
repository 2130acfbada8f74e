/*
 * Returns an observer that posts each RoomBySceneMsgRsp to sceneRoomLiveData. After the base class
 * handles a failure, the error is posted to that LiveData's error channel.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.live_room.RoomBySceneMsgRsp

fun LiveViewModel.roomBySceneObserver(): RxViewModel.RxObserver<RoomBySceneMsgRsp> {
    val viewModel = this
    return object : RxObserver<RoomBySceneMsgRsp>() {
        override fun onNext(room: RoomBySceneMsgRsp) {
            viewModel.sceneRoomLiveData.postValue(room)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            viewModel.sceneRoomLiveData.errorLiveData.postValue(e)
        }
    }
}
