/*
 * Posts a successful one-click login result to oneClickLoginLiveData, then calls onLoginSuccess.
 * The Throwable LiveData is passed to the RxObserver constructor.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.bean.LoginResult

class AccountViewModelOneClickLoginObserver1(private val viewModel: AccountViewModel, data: MutableLiveData<Throwable>)
    : RxObserver<LoginResult>(data) {
    override fun onNext(data: LoginResult) {
        viewModel.oneClickLoginLiveData.postValue(data)
        viewModel.onLoginSuccess()
    }
}
