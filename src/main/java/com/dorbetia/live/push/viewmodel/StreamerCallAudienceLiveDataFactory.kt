/*
 * Invoking this object yields a new RxLiveData holding a Triple of String, Long and Int.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object StreamerCallAudienceLiveDataFactory : (() -> RxLiveData<Triple<String, Long, Int>>) {
    override fun invoke(): RxLiveData<Triple<String, Long, Int>> {
        return RxLiveData()
    }
}
