package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.userLevel.AccountLevelResult

class AccountLevelObserver(private val viewModel: LiveViewModel) :
    RxViewModel.RxObserver<AccountLevelResult>() {
    override fun onNext(t: AccountLevelResult) {
        // postValue is used, so onNext may run off the main thread.
        viewModel.accountLevelResultLiveData.postValue(t)
    }
}
