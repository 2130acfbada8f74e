package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.GetWxId

class GetWxIdObserver(
    private val viewModel: AccountViewModel,
    data: MutableLiveData<Throwable>?
): RxViewModel.RxObserver<GetWxId>(data) {
    /**
     * Only publishes the result; errors are handled by the parent observer with data.
     */
    override fun onNext(data: GetWxId) {
        viewModel.getWxIdLiveData.postValue(data)
    }
}
