/*
 * Appends each loaded page of gift records to the view model's list, then posts the whole list
 * with a flag for whether more pages may follow.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.buy.GiftRecordItem

fun LoadMoreRecordListObserver(
    viewModel: LivePushViewModel,
    limit: Int
): RxViewModel.RxObserver<List<GiftRecordItem>> = with(viewModel) {
    object : RxViewModel.RxObserver<List<GiftRecordItem>>() {
        override fun onNext(records: List<GiftRecordItem>) {
            viewModel.mGiftRecordList.addAll(records)
            // A full page means more may follow: with limit 20, 20 records give true and 13 give
            // false.
            val hasMore = records.size == limit
            // The next offset is the total held, so the following request starts after the last
            // record.
            viewModel.curGiftOffset = viewModel.mGiftRecordList.size
            viewModel.giftRecordListLiveData.postValue(
                Pair(
                    viewModel.mGiftRecordList,
                    hasMore
                )
            )
        }
    }
}
