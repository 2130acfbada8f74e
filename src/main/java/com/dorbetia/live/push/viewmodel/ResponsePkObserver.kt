/*
 * Builds an observer that turns a numeric call status into a PK connection message posted to
 * responsePkLiveData.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.bean.CallStatusEnum

fun StreamerCallViewModel.responsePkObserver() = object : RxViewModel.RxObserver<Int>() {
    override fun onNext(t: Int) {
        // Only the CONNECTING status gives the success text; any other value gives the failure
        // text.
        if (t == CallStatusEnum.CONNECTING.status) {
            responsePkLiveData.postValue(Pair(true, "pk连接成功"))
        } else {
            responsePkLiveData.postValue(Pair(true, "pk连接失败"))
        }
    }
}
