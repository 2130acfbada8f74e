/*
 * Forwards each rookie support status response unchanged to rookieSupportLiveData. Errors use the
 * parent RxObserver handling.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.rookiesupport.RookieSupportStatusRes

fun RookieSupportStatusObserver(
    viewModel: LivePushViewModel
): RxViewModel.RxObserver<RookieSupportStatusRes> = with(viewModel) {
    object : RxViewModel.RxObserver<RookieSupportStatusRes>() {
        override fun onNext(t: RookieSupportStatusRes) {
            viewModel.rookieSupportLiveData.postValue(t)
        }

    }
}
