/*
 * Supplies a new live data for the title value after a change.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

internal object ModifyTitleLiveDataFactory : () -> RxLiveData<String> {
    override fun invoke(): RxLiveData<String> {
        return RxLiveData()
    }
}
