/*
 * Posts a successful mobile login result to mobileLoginLiveData, then calls onLoginSuccess. The
 * Throwable LiveData is passed to the RxObserver constructor.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.bean.GetWxId

class AccountViewModelMobileLoginObserver1(private val viewModel: AccountViewModel, data: MutableLiveData<Throwable>)
    : RxObserver<GetWxId>(data) {
    override fun onNext(data: GetWxId) {
        viewModel.mobileLoginLiveData.postValue(data)
        viewModel.onLoginSuccess()
    }
}
