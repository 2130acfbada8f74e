package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.GetWxId

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun MobileLoginObserver(viewModel: AccountViewModel,
    data: MutableLiveData<Throwable>?,): RxViewModel.RxObserver<GetWxId> = with(viewModel) {
    object : RxViewModel.RxObserver<GetWxId>(data) {
    override fun onNext(data: GetWxId) {
        // postValue only queues the result, so onLoginSuccess can run before observers see it.
        viewModel.mobileLoginLiveData.postValue(data)
        viewModel.onLoginSuccess()
    }
}
}
