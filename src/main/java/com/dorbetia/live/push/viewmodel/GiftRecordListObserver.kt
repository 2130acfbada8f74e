/*
 * Builds an observer that appends each fetched page of gift records, advances the paging offset
 * and publishes the whole list.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.buy.GiftRecordItem

fun GiftRecordListObserver(
    viewModel: LivePushViewModel,
    limit: Int
): RxViewModel.RxObserver<List<GiftRecordItem>> = with(viewModel) {
    object : RxViewModel.RxObserver<List<GiftRecordItem>>() {

        override fun onNext(it: List<GiftRecordItem>) {
            viewModel.mGiftRecordList.addAll(it)
            // This is true only when the page held exactly limit items, for example 20 items with
            // a limit of 20.
            val noMore = it.size == limit
            // The offset is the running total, so after two pages of 20 it is 40.
            viewModel.curGiftOffset = viewModel.mGiftRecordList.size
            viewModel.giftRecordListLiveData.postValue(Pair(viewModel.mGiftRecordList, noMore))
        }
    }
}
