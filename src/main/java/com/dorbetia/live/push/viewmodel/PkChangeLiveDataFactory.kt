/*
 * Supplies a new RxLiveData of Int each time this no-argument function is invoked.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object PkChangeLiveDataFactory: (() -> RxLiveData<Int>) {
    override fun invoke(): RxLiveData<Int> {
        return RxLiveData()
    }
}
