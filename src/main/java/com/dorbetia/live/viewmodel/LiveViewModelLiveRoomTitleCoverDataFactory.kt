/*
 * Singleton factory function that returns a new RxLiveData for room title and cover responses each
 * time it is invoked.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.live_room.LiveRoomTitleCoverRspMsg

internal object LiveViewModelLiveRoomTitleCoverDataFactory : ()-> RxLiveData<LiveRoomTitleCoverRspMsg> {
    override fun invoke(): RxLiveData<LiveRoomTitleCoverRspMsg> {
        return RxLiveData()
    }
}
