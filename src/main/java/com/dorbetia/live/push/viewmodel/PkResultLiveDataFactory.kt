/*
 * Works as a no-argument function that builds a fresh RxLiveData of a LivePkResult paired with a
 * String.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.push.bean.LivePkResult

internal object PkResultLiveDataFactory: (() -> RxLiveData<Pair<LivePkResult, String>>) {
    override fun invoke(): RxLiveData<Pair<LivePkResult, String>> {
        return RxLiveData()
    }
}
