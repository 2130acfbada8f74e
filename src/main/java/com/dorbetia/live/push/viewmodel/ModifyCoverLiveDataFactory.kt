/*
 * Supplies a new live data that carries the cover value after a successful change.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object ModifyCoverLiveDataFactory : () -> RxLiveData<String> {
    override fun invoke(): RxLiveData<String> = RxLiveData()

}
