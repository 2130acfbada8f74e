/*
 * Builds the observer for one room's gift tabs. The result is tagged with the room id, and its
 * three lists are cached per room. The common gifts with a positive sort are posted and passed to
 * GiftUtils, and then the full result is posted.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.AllTabGiftResult
import com.dorbetia.live.gift.GiftUtils

// RxObserver is an inner class, so it is created with the view model as its outer instance
fun GiftViewModelQueryByRoomGiftsObserver(
    viewModel: GiftViewModel,
    roomId: Int,
    errorLiveData: MutableLiveData<Throwable>
): RxObserver<AllTabGiftResult> = with(viewModel) {
    object : RxObserver<AllTabGiftResult>(errorLiveData = errorLiveData) {

        override fun onNext(result: AllTabGiftResult) {
            result.roomId = roomId
            viewModel.giftDAO.putCommonGifts(roomId, result.commonGifts)
            viewModel.giftDAO.putFansGifts(roomId, result.fansGifts)
            viewModel.giftDAO.putNobleGifts(roomId, result.nobleGifts)
            val normalGifts = result.commonGifts.filter {
                it.sort > 0
            }
            viewModel.normalGiftsLiveData.postValue(normalGifts)
            GiftUtils.setRoomNormalGifts(normalGifts)
            viewModel.allTabGiftsLiveData.postValue(result)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // The room id is added to the log message so a failure can be traced to its room; a
            // null message appears as the text null.
            SaLog.e(SaPage.QueryByRoomGifts, "queryByRoomGifts",
                null, "${e.message}, roomId=$roomId", "GiftViewModel")
        }
    }
}
