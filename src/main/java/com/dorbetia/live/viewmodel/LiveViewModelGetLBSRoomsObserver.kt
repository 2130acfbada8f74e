/*
 * Wraps a page of nearby rooms with its offset and limit into LBSRoomResult and posts it, saving
 * the ad feed list only for the first page.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.room.RoomListData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.nearby.LBSRoomResult

class LiveViewModelGetLBSRoomsObserver(
    val viewModel: LiveViewModel,
    val offset: Int,
    val limit: Int,
    onError: MutableLiveData<Throwable>
) :
    RxViewModel.RxObserver<RoomListData>(onError) {
    override fun onNext(data: RoomListData) {
        val lbsRoomResult = LBSRoomResult(data.items, offset, limit)

        // Offset 0 marks the first page; later pages keep the ad list that was saved earlier.
        if (offset == 0) {
            AdvertisementManager.saveLbsAdList(data.feeds)
        }
        viewModel.liveLBSRoomsLiveData.postValue(lbsRoomResult)
    }
}
