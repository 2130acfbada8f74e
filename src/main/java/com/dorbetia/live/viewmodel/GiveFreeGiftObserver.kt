/*
 * Completes a free gift send by writing room, gift, count, combo and the sent FreeGift onto the
 * result. It then lowers both the packet and the free-gift counts in giftDAO and posts the result
 * to giveFreeGiftLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.FreeGift
import com.dorbetia.live.bean.gift.FreeGiftResult

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun GiveFreeGiftObserver(
    viewModel: GiftViewModel,
    roomId: Int,
    gift: FreeGift,
    count: Int,
    comboId: Long,
): RxObserver<FreeGiftResult> = with(viewModel) {
    object : RxObserver<FreeGiftResult>() {
        override fun onNext(t: FreeGiftResult) {
            t.apply {
                this.roomId = roomId
                giftId = gift.giftId
                this.count = count
                this.comboId = comboId
                freeGift = gift
                // giftId is the one just set from gift. Both stores drop by the sent count,
                // matching the packet-gift send path.
                viewModel.giftDAO.reducePacketGift(giftId, count)
                viewModel.giftDAO.reduceFreeGiftCount(giftId, count)
                viewModel.giveFreeGiftLiveData.postValue(this)
            }
        }
    }
}
