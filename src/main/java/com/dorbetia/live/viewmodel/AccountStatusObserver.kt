/*
 * Builds an Rx observer that posts each received account status to accountStatusLiveData; errors
 * are left to the base RxObserver.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveAccountStatus

fun AccountStatusObserver(viewModel: LiveViewModel): RxViewModel.RxObserver<LiveAccountStatus> = with(viewModel) {
    object : RxViewModel.RxObserver<LiveAccountStatus>() {
    override fun onNext(status: LiveAccountStatus) {
        viewModel.accountStatusLiveData.postValue(status)
    }
}
}
