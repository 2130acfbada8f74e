/*
 * Builds an observer that forwards each rookie support status response unchanged to
 * rookieSupportLiveData. No error LiveData is passed.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.push.bean.rookiesupport.RookieSupportStatusRes

fun LivePushViewModel.queryRookieSupportStatusObserver(): RxObserver<RookieSupportStatusRes> {
    val model = this
    return object : RxObserver<RookieSupportStatusRes>() {
        override fun onNext(t: RookieSupportStatusRes) {
            model.rookieSupportLiveData.postValue(t)
        }

    }
}
