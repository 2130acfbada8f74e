package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.bean.LoginResult

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun GoogleLoginObserver(viewModel: AccountViewModel,
    data: MutableLiveData<Throwable>?): RxViewModel.RxObserver<LoginResult> = with(viewModel) {
    object : RxViewModel.RxObserver<LoginResult>(data) {
    override fun onNext(data: LoginResult) {
        // postValue only queues the result, so onLoginSuccess can run before observers see it.
        viewModel.googleLoginLiveData.postValue(data)
        viewModel.onLoginSuccess()
    }
}
}
