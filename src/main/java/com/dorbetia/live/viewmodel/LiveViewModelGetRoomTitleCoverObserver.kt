/*
 * Handles a fetched room title and cover by caching it in the DAO, recording its room id in a
 * shared global, and then publishing it both to LiveData observers and over EventBus.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg
import com.dorbetia.live.event.LiveRoomTitleCoverUpdateEvent
import org.greenrobot.eventbus.EventBus

class LiveViewModelGetRoomTitleCoverObserver(
    private val viewModel: LiveViewModel
) : RxViewModel.RxObserver<LiveRoomTitleCoverRspMsg>() {
    override fun onNext(titleCover: LiveRoomTitleCoverRspMsg) {
        viewModel.liveDAO.putTitleCover(titleCover)
        // The global is overwritten on every response, so it holds the room id from the most
        // recent one.
        DataJavaModule.roomId = titleCover.roomId
        viewModel.liveRoomTitleCoverData.postValue(titleCover)
        EventBus.getDefault().post(LiveRoomTitleCoverUpdateEvent(titleCover))
    }
}
