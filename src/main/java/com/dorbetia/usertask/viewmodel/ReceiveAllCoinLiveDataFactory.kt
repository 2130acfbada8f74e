/*
 * Creates RxLiveData holders for ReceiveAllCoinMsg; as a no-argument function object, every invoke
 * returns a fresh instance.
 */
package com.dorbetia.usertask.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.usertask.bean.ReceiveAllCoinMsg

object ReceiveAllCoinLiveDataFactory: () -> RxLiveData<ReceiveAllCoinMsg>  {
    override fun invoke(): RxLiveData<ReceiveAllCoinMsg> {
        return RxLiveData()
    }
}
