package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.bean.LoginResult

class OneClickLoginObserver(
    private val viewModel: AccountViewModel,
    liveData: MutableLiveData<Throwable>
) : RxViewModel.RxObserver<LoginResult>(liveData) {

    override fun onNext(data: LoginResult) {
        viewModel.oneClickLoginLiveData.postValue(data)
        // postValue delivers later on the main thread, so onLoginSuccess runs before observers see
        // the result.
        viewModel.onLoginSuccess()
    }
}
