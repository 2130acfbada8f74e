package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.resource.LiveRoomIndexResourcesMsgRsp

internal class IndexResourceObserver(private val viewModel: LiveViewModel) :
    RxViewModel.RxObserver<LiveRoomIndexResourcesMsgRsp>() {
    override fun onNext(t: LiveRoomIndexResourcesMsgRsp) {
        // A response with null items posts nothing, so observers keep the previous list.
        t.items?.let {
            viewModel.indexResourcesLiveData.postValue(it)
        }

    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
