/*
 * Supplies a new BaseLiveData for open intro modification results on every invoke.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.bean.modify.ModifyIntroResult

internal object ModifyOpenIntroLiveDataFactory : () -> BaseLiveData<ModifyIntroResult> {
    override fun invoke(): BaseLiveData<ModifyIntroResult> {
        return BaseLiveData()
    }
}
