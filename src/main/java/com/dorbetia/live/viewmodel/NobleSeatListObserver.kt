/*
 * Wraps each page of noble seat accounts into a VipSeatsResult for nobleListLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.honour.noble.bean.VipSeatsResult
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver

/**
 * 贵族席位列表回调
 */
fun LiveViewModel.nobleSeatListObserver(
    limit: Int,
    refresh: Boolean
): RxViewModel.RxObserver<List<AccountItem>> {
    val viewModel = this
    return object : RxObserver<List<AccountItem>>() {
        override fun onNext(list: List<AccountItem>) {
            // A full page marks that more may follow: with limit 20, 20 items give true and 19
            // give false. refresh is passed through unchanged.
            viewModel.nobleListLiveData.postValue(VipSeatsResult(list, list.size >= limit, refresh))
        }
    }
}
