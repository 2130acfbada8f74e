/*
 * Posts each room-by-scene response to the view model's scene room LiveData, and sends any failure
 * to that LiveData's error channel.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.live_room.RoomBySceneMsgRsp

class LiveViewModelGetRoomBySceneObserver(
    private val viewModel: LiveViewModel
) : RxViewModel.RxObserver<RoomBySceneMsgRsp>() {
    override fun onNext(room: RoomBySceneMsgRsp) {
        viewModel.sceneRoomLiveData.postValue(room)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Runs after the base observer's own error handling.
        viewModel.sceneRoomLiveData.errorLiveData.postValue(e)
    }
}
