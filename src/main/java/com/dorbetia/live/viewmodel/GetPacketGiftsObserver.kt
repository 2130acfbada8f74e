/*
 * Stores the fetched packet gifts and publishes them to packetGiftsLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.PacketGift

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun GetPacketGiftsObserver(
    viewModel: GiftViewModel,
): RxObserver<List<PacketGift>> = with(viewModel) {
    object : RxObserver<List<PacketGift>>() {
        override fun onNext(t: List<PacketGift>) {
            t.apply {
                // Cached before posting, so anything reacting to the LiveData already finds the
                // new list in giftDAO.
                viewModel.giftDAO.putPacketGifts(this)
                viewModel.packetGiftsLiveData.postValue(this)
            }
        }
    }
}
