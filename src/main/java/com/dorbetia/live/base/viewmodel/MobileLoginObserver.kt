package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.GetWxId

class MobileLoginObserver(
    private val viewModel: AccountViewModel,
    data: MutableLiveData<Throwable>?,
) : RxViewModel.RxObserver<GetWxId>(data){
    override fun onNext(data: GetWxId) {
        // postValue only queues the result, so onLoginSuccess can run before observers see it.
        viewModel.mobileLoginLiveData.postValue(data)
        viewModel.onLoginSuccess()
    }
}
