/*
 * Singleton factory function that creates a new RxLiveData for room-by-scene responses on every
 * call.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.live_room.RoomBySceneMsgRsp

internal object LiveViewModelSceneRoomLiveDataFactory : ()-> RxLiveData<RoomBySceneMsgRsp> {
    override fun invoke() = RxLiveData<RoomBySceneMsgRsp>()
}
