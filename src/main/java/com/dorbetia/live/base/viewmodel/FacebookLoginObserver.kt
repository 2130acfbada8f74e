package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.LoginResult

class FacebookLoginObserver(
    private val viewModel: AccountViewModel,
    data: MutableLiveData<Throwable>?
) : RxViewModel.RxObserver<LoginResult>(data) {
    override fun onNext(data: LoginResult) {
        // postValue only queues the result, so onLoginSuccess can run before observers see it.
        viewModel.facebookLoginLiveData.postValue(data)
        viewModel.onLoginSuccess()
    }
}
