/*
 * Posts the items of an index resources response when they are present; a null item list posts
 * nothing, and errors go only to the base handler.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.resource.LiveRoomIndexResourcesMsgRsp

class LiveViewModelGetIndexResourceObserver(val viewModel: LiveViewModel) :
    RxViewModel.RxObserver<LiveRoomIndexResourcesMsgRsp>() {

    override fun onNext(msg: LiveRoomIndexResourcesMsgRsp) {
        msg.items?.let { items ->
            viewModel.indexResourcesLiveData.postValue(items)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
