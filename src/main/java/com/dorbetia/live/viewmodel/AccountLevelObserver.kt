/*
 * Builds an Rx observer that forwards each account level result unchanged into the view model's
 * accountLevelResultLiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.userLevel.AccountLevelResult

fun AccountLevelObserver(viewModel: LiveViewModel): RxViewModel.RxObserver<AccountLevelResult> = with(viewModel) {
    object : RxViewModel.RxObserver<AccountLevelResult>() {
    override fun onNext(t: AccountLevelResult) {
        viewModel.accountLevelResultLiveData.postValue(t)
    }
}
}
