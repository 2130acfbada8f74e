package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.call.CallTargetItem

/**
 * no loading UI is shown for audience paging; the full accumulated list is posted each time.
 */
fun LoadMoreAudienceListObserver(viewModel: StreamerCallViewModel): RxViewModel.RxObserver<List<CallTargetItem>> = with(viewModel) {
    object : RxViewModel.RxObserver<List<CallTargetItem>>(uiDelegat = null) {
        override fun onNext(it: List<CallTargetItem>) {
            viewModel.audienceList.addAll(it)
            // A page shorter than audienceDefaultLimit means there is no more to load, so an empty
            // page ends paging.
            val hasMore = it.size == viewModel.audienceDefaultLimit
            // The next offset is the count loaded so far, e.g. 20 + 20 gives 40.
            viewModel.audienceCurOffset = viewModel.audienceList.size
            viewModel.callableAudienceListLiveData.postValue(Pair(viewModel.audienceList, hasMore))
        }
    }
}
