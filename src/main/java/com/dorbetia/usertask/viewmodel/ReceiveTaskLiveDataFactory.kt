/*
 * Builds a new RxLiveData for ReceiveTaskMsg on each invoke, so callers calling it twice get
 * separate holders.
 */
package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.usertask.bean.ReceiveTaskMsg

object ReceiveTaskLiveDataFactory: () -> RxLiveData<ReceiveTaskMsg>  {
    override fun invoke(): RxLiveData<ReceiveTaskMsg> {
        return RxLiveData()
    }
}
