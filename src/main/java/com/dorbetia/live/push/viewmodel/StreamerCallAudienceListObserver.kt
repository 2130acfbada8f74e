package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.call.CallTargetItem

// RxObserver is an inner class of the view model, so it is created on the view model instance.
fun StreamerCallViewModel.StreamerCallAudienceListObserver(
): RxObserver<List<CallTargetItem>> = object : RxObserver<List<CallTargetItem>>(toastOnError = true) {
    override fun onNext(t: List<CallTargetItem>) {
        audienceList.clear()
        audienceList.addAll(t)
        // A full page (size equal to audienceDefaultLimit) means more may follow; any shorter
        // page, including empty, ends paging.
        val hasMore = t.size == audienceDefaultLimit
        // The list is replaced, not appended, so the offset equals this page's size, e.g. 20 items
        // give offset 20.
        audienceCurOffset = audienceList.size
        callableAudienceListLiveData.postValue(audienceList to hasMore)
    }
    override fun onError(e: Throwable) {
        super.onError(e)
        // On failure the list is emptied and hasMore is false, so observers see an empty, finished
        // list.
        audienceList.clear()
        callableAudienceListLiveData.postValue(audienceList to false)
    }
}
