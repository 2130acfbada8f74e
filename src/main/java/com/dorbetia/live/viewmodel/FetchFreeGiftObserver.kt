/*
 * Handles a fetched free gift before caching and publishing it. It sets diff to the elapsed
 * seconds, moves timeNext forward, and syncs the matching packet gift's count to unusedCount. It
 * then stores the gift and posts it, together with the previously cached free gift, to two
 * LiveData.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.FetchFreeGiftResult
import com.dorbetia.live.bean.gift.FreeGift

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun FetchFreeGiftObserver(
    viewModel: GiftViewModel,
    data: MutableLiveData<Throwable>,
): RxObserver<FreeGift> = with(viewModel) {
    object : RxObserver<FreeGift>(data, toastOnError = false) {
        override fun onNext(freeGift: FreeGift) {
            (System.currentTimeMillis() / 1000 - freeGift.time).also { freeGift.diff = it }
            // timeNext grows by 3 only while it is below timeTotal. The next check clamps it, so
            // 58 with a total of 60 becomes 61 and then 60.
            if (freeGift.timeNext < freeGift.timeTotal) {
                freeGift.timeNext += 3
            }
            if (freeGift.timeNext > freeGift.timeTotal) {
                freeGift.timeNext = freeGift.timeTotal
            }
            // The packet gift is written back only when its count differs, so a matching count
            // causes no store.
            viewModel.giftDAO.getPacketGift(freeGift.giftId)?.apply {
                if (count != freeGift.unusedCount) {
                    count = freeGift.unusedCount
                    viewModel.giftDAO.putPacketGift(this)
                }
            }
            // Read before putFreeGift so FetchFreeGiftResult holds both the previous and the new
            // free gift.
            val oldGift = viewModel.giftDAO.getFreeGift()
            freeGift.apply {
                viewModel.giftDAO.putFreeGift(this)
                viewModel.freeGiftLiveData.postValue(this)
                viewModel.freeGiftSaLiveData.postValue(FetchFreeGiftResult(this, oldGift))
            }
        }
    }
}
