/*
 * Returns an observer that forwards each LiveAccountStatus to otherAccountStatusLiveData; with no
 * onError override, failures get only the base class handling.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.LiveAccountStatus

fun LiveViewModel.otherAccountStatusObserver(): RxViewModel.RxObserver<LiveAccountStatus> {
    val viewModel = this
    return object : RxObserver<LiveAccountStatus>() {
        override fun onNext(t: LiveAccountStatus) {
            viewModel.otherAccountStatusLiveData.postValue(t)
        }
    }
}
