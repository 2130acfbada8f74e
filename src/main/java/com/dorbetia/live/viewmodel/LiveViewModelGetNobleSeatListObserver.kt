/*
 * Wraps a page of noble seats into VipSeatsResult together with a full-page flag and the refresh
 * mode, then posts it.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.honour.noble.bean.VipSeatsResult
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.viewmodel.RxViewModel

class LiveViewModelGetNobleSeatListObserver(
    private val viewModel: LiveViewModel,
    private val limit: Int,
    private val isRefresh: Boolean
): RxViewModel.RxObserver<List<AccountItem>>() {
    override fun onNext(list: List<AccountItem>) {
        viewModel.nobleListLiveData.postValue(
            VipSeatsResult(
                list,
                list.size >= limit,
                isRefresh
            )
        )
    }
}
