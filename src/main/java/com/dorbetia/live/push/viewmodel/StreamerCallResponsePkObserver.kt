package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.push.bean.CallStatusEnum

// RxObserver is an inner class of the view model, so it is created on the view model instance.
fun StreamerCallViewModel.StreamerCallResponsePkObserver(
): RxObserver<Int> = object : RxObserver<Int>() {
    override fun onNext(t: Int) {
        // Only the CONNECTING status selects the first message; every other status value selects
        // the second.
        if(t == CallStatusEnum.CONNECTING.status){
            responsePkLiveData.postValue(true to "pk连接成功")
        } else {
            responsePkLiveData.postValue(true to "pk连接失败")
        }
    }
}
