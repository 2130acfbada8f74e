/*
 * Returns a new RxLiveData of GetWxId on each call; the object keeps no state.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.GetWxId

internal object GetWxIdLiveDataFactory: () -> RxLiveData<GetWxId> {
    override fun invoke(): RxLiveData<GetWxId> {
        return RxLiveData()
    }
}
