package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel

class ModifyOfflineContentObserver(
    private val viewModel: LivePushViewModel,
    private val content: String,
    data: MutableLiveData<Throwable>
) : RxViewModel.RxObserver<Any>(data) {

    /**
     * Posts the content sent, not the response.
     */
    override fun onNext(msg: Any) {
        viewModel.modifyOfflineContentData.postValue(content)
    }
}
