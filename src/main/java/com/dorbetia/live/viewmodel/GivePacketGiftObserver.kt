/*
 * Completes a packet gift send by writing the request fields onto the result. It then lowers the
 * packet and free-gift counts in giftDAO by the sent count and posts to givePacketGiftLiveData.
 * The default toast is off, so only server errors show a message, taken from the exception.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.PacketGiftResult

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun GivePacketGiftObserver(
    viewModel: GiftViewModel,
    roomId: Int,
    giftId: Int,
    count: Int,
    comboId: Long,
    source: String,
    account: AccountItem?,
): RxObserver<PacketGiftResult> = with(viewModel) {
    // The default error toast is off; onError shows its own toast for server errors.
    object : RxObserver<PacketGiftResult>(toastOnError = false) {
        override fun onNext(t: PacketGiftResult) {
            t.apply {
                this.roomId = roomId
                this.giftId = giftId
                this.count = count
                this.comboId = comboId
                this.source = source
                this.account = account

                // The packet and free-gift counts are both reduced, as in GiveFreeGiftObserver.
                viewModel.giftDAO.reducePacketGift(
                    giftId,
                    count
                )
                viewModel.giftDAO.reduceFreeGiftCount(
                    giftId,
                    count
                )
                viewModel.givePacketGiftLiveData.postValue(this)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Non-server errors reach only super.onError and show no toast.
            if (e is ServerException) {
                Toasty.showLong(e.msg)
            }
        }
    }
}
