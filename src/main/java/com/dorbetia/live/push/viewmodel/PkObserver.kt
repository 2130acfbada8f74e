/*
 * Builds an observer that posts each PK result paired with the punishment string captured at
 * creation, so consumers receive both values together.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.LivePkResult

fun PkObserver(viewModel: StreamerCallViewModel, punishment: String): RxViewModel.RxObserver<LivePkResult> = with(viewModel) {
    object : RxViewModel.RxObserver<LivePkResult>() {

        override fun onNext(t: LivePkResult) {
            viewModel.pkResultLiveData.postValue(t to punishment)
        }
    }
}
