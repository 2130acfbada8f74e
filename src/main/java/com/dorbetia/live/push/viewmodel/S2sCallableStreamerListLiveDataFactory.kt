/*
 * Acts as a no-argument factory: each call creates a new RxLiveData of CallableQueryResult instead
 * of sharing one instance.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.call.CallableQueryResult

internal object S2sCallableStreamerListLiveDataFactory : (() -> RxLiveData<CallableQueryResult>) {
    override fun invoke(): RxLiveData<CallableQueryResult> {
        return RxLiveData()
    }

}
