/*
 * Handles a room's tabbed gift lists. It stores the common, fans and noble lists in giftDAO under
 * roomId, publishes the positively sorted common gifts to normalGiftsLiveData and GiftUtils, then
 * posts the whole result to allTabGiftsLiveData. Errors go to data and are logged with the room
 * id.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.AllTabGiftResult
import com.dorbetia.live.gift.GiftUtils

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun QueryByRoomGiftsObserver(
    viewModel: GiftViewModel,
    roomId: Int,
    data: MutableLiveData<Throwable>,
): RxObserver<AllTabGiftResult> = with(viewModel) {
    object : RxObserver<AllTabGiftResult>(data) {
        override fun onNext(t: AllTabGiftResult) {
            t.apply {
                this.roomId = roomId
                // All three lists are cached under the same roomId before anything is posted.
                viewModel.giftDAO.putCommonGifts(roomId, commonGifts)
                viewModel.giftDAO.putFansGifts(roomId, fansGifts)
                viewModel.giftDAO.putNobleGifts(roomId, nobleGifts)
                // Only common gifts with sort above 0 count as normal; sorts 0, 3 and 5 keep two
                // gifts.
                val normalGifts = commonGifts.filter { it.sort > 0 }
                viewModel.normalGiftsLiveData.postValue(normalGifts)
                // GiftUtils gets the same filtered list that normalGiftsLiveData receives.
                GiftUtils.setRoomNormalGifts(normalGifts)
                viewModel.allTabGiftsLiveData.postValue(this)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // The message carries roomId, so failures from different rooms can be told apart.
            SaLog.e(
                SaPage.QueryByRoomGifts,
                "queryByRoomGifts",
                errorMessage = "${e.message}, roomId=$roomId",
                source = "GiftViewModel"
            )
        }
    }
}
