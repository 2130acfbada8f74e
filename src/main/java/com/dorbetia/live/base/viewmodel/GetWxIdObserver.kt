package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.GetWxId

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun GetWxIdObserver(viewModel: AccountViewModel,
    data: MutableLiveData<Throwable>?): RxViewModel.RxObserver<GetWxId> = with(viewModel) {
    object : RxViewModel.RxObserver<GetWxId>(data) {
    /**
     * Only publishes the result; errors are handled by the parent observer with data.
     */
    override fun onNext(data: GetWxId) {
        viewModel.getWxIdLiveData.postValue(data)
    }
}
}
