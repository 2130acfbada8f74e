/*
 * Stamps each fetched rank list with the requested type before posting it, so one LiveData can
 * carry several rank types. Errors go to that LiveData's error channel after the base handling
 * runs.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.rank.RankList

class LiveViewModelRankListObserver(
    private val viewModel: LiveViewModel,
    private val type: Int
): RxViewModel.RxObserver<RankList>() {
    override fun onNext(rankList: RankList) {
        rankList.type = type
        viewModel.rankListLiveDate.postValue(rankList)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        viewModel.rankListLiveDate.errorLiveData.postValue(e)
    }
}
