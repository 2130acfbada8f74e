package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.rookiesupport.RookieSupportStatusRes

/**
 * Forwards the rookie support status unchanged to its LiveData.
 */
class RookieSupportStatusObserver(
    private val viewModel: LivePushViewModel
) : RxViewModel.RxObserver<RookieSupportStatusRes>() {
    override fun onNext(t: RookieSupportStatusRes) {
        viewModel.rookieSupportLiveData.postValue(t)
    }

}
