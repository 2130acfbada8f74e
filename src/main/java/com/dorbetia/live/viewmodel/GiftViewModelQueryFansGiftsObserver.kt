package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.gift.Gift

// RxObserver is an inner class, so it is created with the view model as its outer instance
fun GiftViewModelQueryFansGiftsObserver(
    viewModel: GiftViewModel,
    roomId: Int
): RxObserver<List<Gift>> = with(viewModel) {
    object : RxObserver<List<Gift>>() {

        override fun onNext(gifts: List<Gift>) {
            // Gifts go into the general cache as well as the room's fans list, so lookups by gift
            // still find them.
            viewModel.giftDAO.putAll(gifts)
            viewModel.giftDAO.addFansGifts(roomId, gifts)
            // Only positive-sort fans gifts are shown.
            viewModel.fansGiftsLiveData.postValue(gifts.filter {
                it.sort > 0
            })
        }
    }
}
