/*
 * Builds an Rx observer that posts the index resource items to indexResourcesLiveData; a response
 * with null items posts nothing, and errors go only to the base handler.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.resource.LiveRoomIndexResourcesMsgRsp

internal fun IndexResourceObserver(viewModel: LiveViewModel): RxViewModel.RxObserver<LiveRoomIndexResourcesMsgRsp> = with(viewModel) {
    object : RxViewModel.RxObserver<LiveRoomIndexResourcesMsgRsp>() {
    override fun onNext(t: LiveRoomIndexResourcesMsgRsp) {
        t.items?.let {
            viewModel.indexResourcesLiveData.postValue(it)
        }

    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
}
