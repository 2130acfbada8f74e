/*
 * Builds a separate RxLiveData of a Boolean and String pair whenever the object is invoked.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object ResponsePkLiveDataFactory: (() -> RxLiveData<Pair<Boolean, String>>) {
    override fun invoke(): RxLiveData<Pair<Boolean, String>> {
        return RxLiveData()
    }
}
