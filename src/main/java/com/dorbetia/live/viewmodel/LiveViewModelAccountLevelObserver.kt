/*
 * Receives an account level result from an Rx stream and republishes it unchanged on the view
 * model's LiveData.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.userLevel.AccountLevelResult

class LiveViewModelAccountLevelObserver(val viewModel: LiveViewModel) :
    RxViewModel.RxObserver<AccountLevelResult>() {
    override fun onNext(t: AccountLevelResult) {
        viewModel.accountLevelResultLiveData.postValue(t)
    }
}
