package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.bean.LoginResult

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun OneClickLoginObserver(viewModel: AccountViewModel,
    liveData: MutableLiveData<Throwable>): RxViewModel.RxObserver<LoginResult> = with(viewModel) {
    object : RxViewModel.RxObserver<LoginResult>(liveData) {

    override fun onNext(data: LoginResult) {
        viewModel.oneClickLoginLiveData.postValue(data)
        // postValue delivers later on the main thread, so onLoginSuccess runs before observers see
        // the result.
        viewModel.onLoginSuccess()
    }
}
}
