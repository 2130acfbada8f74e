/*
 * Creates a new empty RxLiveData<String> on each invoke, acting as a Function0 factory.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object KickAudienceLiveDataFactory: Function0<RxLiveData<String>> {
    override fun invoke(): RxLiveData<String> {
        return RxLiveData()
    }
}
