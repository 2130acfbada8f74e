/*
 * Supplies a new live data for ModifyResult values on every invoke.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.push.bean.manager.ModifyResult

internal object ModifyManagerLiveDataFactory : () -> RxLiveData<ModifyResult> {
    override fun invoke(): RxLiveData<ModifyResult> {
        return RxLiveData()
    }
}
