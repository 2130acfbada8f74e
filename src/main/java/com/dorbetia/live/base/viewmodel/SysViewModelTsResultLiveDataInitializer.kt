/*
 * Factory object; each invoke returns a new, empty RxLiveData of TsResult.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.TsResult

internal object SysViewModelTsResultLiveDataInitializer: () -> RxLiveData<TsResult> {
    override fun invoke(): RxLiveData<TsResult> {
        return RxLiveData<TsResult>()
    }
}
