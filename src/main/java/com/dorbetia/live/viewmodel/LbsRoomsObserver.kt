/*
 * Builds an Rx observer that packs a page of nearby rooms, with its offset and limit, into
 * LBSRoomResult and posts it to liveLBSRoomsLiveData.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.room.RoomListData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.home.advertisement.AdvertisementManager
import com.dorbetia.live.home.nearby.LBSRoomResult

/**
 * 获取LBS房间列表结果监听
 */
fun LbsRoomsObserver(
    viewModel: LiveViewModel,
    offset: Int,
    limit: Int,
    data: MutableLiveData<Throwable>? = null
): RxViewModel.RxObserver<RoomListData> = with(viewModel) {
    object : RxViewModel.RxObserver<RoomListData>(data) {
    override fun onNext(data: RoomListData) {
        viewModel.liveLBSRoomsLiveData.postValue(LBSRoomResult(
            data.items,
            offset,
            limit
        ).also {
            // Ad feeds are stored only for the first page (offset 0), and this happens before the
            // post.
            if (offset == 0) {
                AdvertisementManager.saveLbsAdList(data.feeds)
            }
        })
    }
}
}
